/*
 * Next button for the onboarding pager: advances one page, and on the last page ends onboarding.
 * It then records isFirstTime as false in sharedPref and opens MainActivity with task-clearing
 * flags.
 */
package app.onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.onBoarding.WelcomeActivity;

public final class WelcomeNextListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeNextListener(WelcomeActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        // On the last page, the next tap finishes the onboarding
        activity.pendingFinish = activity.currentPage == activity.dots.length - 1;

        // On the last page this asks for index n, which ViewPager clamps to the last page.
        activity.viewPager.setCurrentItem(activity.currentPage + 1);

        if (activity.pendingFinish) {
            activity.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).commit();

            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);
        }
    }

}

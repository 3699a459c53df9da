/*
 * Back button for the onboarding pager: moves the activity's ViewPager to the page before
 * currentPage. On the first page, ViewPager clamps the index of -1 to 0.
 */
package app.onboarding;

import android.view.View;

import com.seltador.sleepsounds.onBoarding.WelcomeActivity;

public final class WelcomeBackListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeBackListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.currentPage - 1);
    }

}

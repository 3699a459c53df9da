/*
 * Builds the settings-style screen. onCreateView inflates the layout, fills the version footer
 * from the installed package info and gives each row a click listener that holds this fragment.
 * Those listeners reach back into the fragment for startActivity, its host activity, the
 * feedbackDialog created here, and sendFeedbackEmail, which opens an email chooser with device
 * details prefilled. onCreateView must run before any listener fires, because the row views and
 * feedbackDialog are assigned only there.
 */
package app.popups;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.seltador.sleepsounds.R;

import app.util.Utils;

public class MoreFragment extends Fragment {
    public View rootView;

    public RelativeLayout bedtimeLayout;
    public RelativeLayout inviteLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout contactLayout;
    public TextView premiumText;
    public RelativeLayout premiumLayout;
    public RelativeLayout privacyLayout;
    public TextView versionText;
    /**
     * Created in onCreateView with the host activity. RateSubmitClickListener dismisses it after a
     * rating is submitted.
     */
    public Dialog feedbackDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorTopLightBlue));
        feedbackDialog = new Dialog(getActivity());


        bedtimeLayout = rootView.findViewById(R.id.bedtime_reminder_layout);
        inviteLayout = rootView.findViewById(R.id.invite_friends_layout);
        rateLayout = rootView.findViewById(R.id.rate_us_layout);
        contactLayout = rootView.findViewById(R.id.contact_us_layout);
        premiumText = rootView.findViewById(R.id.premium_upgrade);
        premiumLayout = rootView.findViewById(R.id.go_premium_layout);
        privacyLayout = rootView.findViewById(R.id.priacy_policy_layout);
        versionText = rootView.findViewById(R.id.sleep_sound_bottom_txt);

        String version = null;
        try {
            // versionName comes from the PackageManager entry for this app's own package name. If
            // that lookup throws NameNotFoundException, the catch below logs a warning and writes
            // the footer without the version line.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            versionText.setText("Sleep Sounds\n" +
                    "contact@mail.example\n" +
                    "Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("[WARN: MoreFragment]", "Package name can not find");
            versionText.setText("Sleep Sounds\n" +
                    "contact@mail.example\n");
        }


        // Each listener receives this fragment rather than a context, so it can use the fragment's
        // activity and startActivity at click time.
        bedtimeLayout.setOnClickListener(new BedTimerClickListener(this));

        inviteLayout.setOnClickListener(new ShareClickListener(this));

        rateLayout.setOnClickListener(new RateUsClickListener(this));

        // The contact row uses ContactUsClickListener, which starts sendFeedbackEmail.
        contactLayout.setOnClickListener(new ContactUsClickListener(this));

        premiumText.setOnClickListener(new PremiumUpgradeClickListener(this));

        premiumLayout.setOnClickListener(new PremiumClickListener(this));

        privacyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));

        return rootView;
    }


    public final void sendFeedbackEmail() {
        // The body starts with a do-not-edit header and then lists manufacturer, model, Android
        // release and SDK level, so the recipient sees the sending device; the message placeholder
        // comes last.
        StringBuilder bodyBuilder = Utils.newBuilderOf("Please don't remove or edit the information below\nDevice :");
        bodyBuilder.append(Build.MANUFACTURER).append(" ")
                .append(Build.MODEL).append(" Android version: ")
                .append(Build.VERSION.RELEASE).append(" SDK int: ");

        String body = Utils.appendIntAndString(bodyBuilder, Build.VERSION.SDK_INT, "\n \n<Type your message here>");

        // Subject and body go through Uri.encode so that spaces and newlines survive inside the
        // mailto query string.
        String emailURI = "mailto:" + "contact@mail.example" + "?" +
                "&subject=" + Uri.encode("Sleep sound feedback v: 3.0.0") +
                "&body=" + Uri.encode(body);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(emailURI));
        try {
            // Any exception thrown while starting the chooser is shown as a short toast with its
            // message rather than escaping this method.
            startActivity(Intent.createChooser(emailIntent, "Send Email.."));
        } catch (Exception ex) {
            Toast.makeText(getActivity(), Utils.newBuilderOf("Exception: ").append(ex.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

}

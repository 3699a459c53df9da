/*
 * Builds a feedback email when the rating dialog is clicked. The body carries the device maker,
 * model, Android release and SDK level, and both subject and body are URI-encoded into a mailto
 * link that is sent through an app chooser.
 */
package app.popups;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

public final class FeedbackEmailListener implements android.view.View.OnClickListener {
    public final SceneFragment fragment;

    public FeedbackEmailListener(SceneFragment sceneFragment) {
        this.fragment = sceneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String body = "Please don't remove or edit the information below\nDevice :" + Build.MANUFACTURER + " "
                + Build.MODEL + " Android version: " + Build.VERSION.RELEASE + " SDK int: " + Build.VERSION.SDK_INT
                + "\n \n<Type your message here>";
        String mailto = "mailto:support@feedback.example?&subject=" + Uri.encode("Sleep sound feedback v: 3.0.0")
                + "&body=" + Uri.encode(body);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(mailto));
        // If starting the chooser throws, the exception's message is shown in a short toast, so
        // the click does not crash the screen.
        try {
            this.fragment.startActivity(Intent.createChooser(intent, "Send Email.."));
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The rating dialog is closed whether or not the chooser started.
        this.fragment.ratingDialog.dismiss();
    }
}

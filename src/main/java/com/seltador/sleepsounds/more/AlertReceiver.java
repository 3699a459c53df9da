/*
 * Handles a broadcast by posting a bedtime notification whose tap opens MainActivity. A
 * ReminderNotifier built from the incoming context serves as the Context for the intent, the
 * pending intent, the builder and the notification manager lookup.
 */
package com.seltador.sleepsounds.more;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltador.sleepsounds.MainActivity;
import com.seltador.sleepsounds.R;

import androidx.core.app.NotificationCompat;

import app.bedtime.ReminderNotifier;

public class AlertReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier reminder =  new ReminderNotifier(context);
        // Create an Intent to launch the main activity
        Intent mainIntent = new Intent(reminder, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and clears the
        // activities above it instead of stacking a new copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Create a PendingIntent to wrap the main activity Intent
        PendingIntent launchMainPendingIntent =
                PendingIntent.getActivity(reminder, 2, mainIntent,
                        PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(reminder.getApplicationContext(), "channel2");
        builder.setContentTitle("Your Bedtime!");
        builder.setContentText("Sleep Now, Your sleep scape is here!");
        builder.setContentIntent(launchMainPendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // The notifier's manager is fetched lazily from the system service while its field is
        // still null.
        if (reminder.notificationManager == null) {
            reminder.notificationManager =
                    (NotificationManager) reminder.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // send the notification
        reminder.notificationManager.notify(2, builder.build());

    }
    
    
}

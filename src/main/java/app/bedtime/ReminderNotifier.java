/*
 * Context wrapper that, on Android O (API 26) or later, registers a high-importance notification
 * channel with id "channel2" when constructed, and keeps the system NotificationManager in a
 * public field.
 */
package app.bedtime;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

public class ReminderNotifier extends ContextWrapper {
    public NotificationManager notificationManager;

    public ReminderNotifier(Context context) {
        super(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel("channel2",
                    "com.example.bedtime.reminder", importance);

            // The field has no initializer, so on this path the manager is fetched here; below API
            // 26 the field stays null.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }

            notificationManager.createNotificationChannel(channel);
        }
    }
}

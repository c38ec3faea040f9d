package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

import androidx.core.app.NotificationManagerCompat;

import com.raltazo.iweight.R;

/**
 * The notification channel of the measurement reminders ("measurement_reminder_v1", the id
 * alarm/MeasurementReminderReceiver posts to).
 */
public final class ReminderNotifications {

    public static final long[] VIBRATION_PATTERN = {0, 500, 300, 500};

    public static final String CHANNEL_ID = "measurement_reminder_v1";

    private ReminderNotifications() {
    }

    /**
     * Whether a reminder can be shown: notifications of the app and the reminder channel are both
     * on. The channel is created on first use.
     */
    public static boolean areNotificationsEnabled(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.mubiaotixing),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(VIBRATION_PATTERN);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            manager.createNotificationChannel(channel);
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
                && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}

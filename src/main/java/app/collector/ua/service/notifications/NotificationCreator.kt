/*
 * Builds and posts the app's two kinds of notification, a sale offer and a blocked-call alert,
 * through one private routine. Both public calls pass texts, an icon, the default notification
 * sound and an action string to notify. notify trims sound and vibration by the ringer mode, makes
 * sure the channel exists, wraps a launch of CollectorActivity in a PendingIntent and posts the
 * result. Every post uses id 0, so a new notification replaces the one shown before it.
 */
package app.collector.ua.service.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat

import app.collector.ua.R
import app.collector.ua.view.activity.CollectorActivity

object NotificationCreator {
    private val CHANEL_NAME = "Anticollector"

    /**
     * Passes addPlus as false, so the sale title gets no "+" prefix, and passes vibration as
     * false.
     */
    fun createSaleNotification(context: Context) = context.run {
        notify(
            this,
            getString(R.string.get_discount_seventy_title),
            getString(R.string.available_twenty_four),
            getString(R.string.available_twenty_four),
            R.mipmap.ic_launcher_notify,
            "",
            getRingtoneUri(context),
            false,
            false
        )
    }

    /**
     * The blocked number becomes the title, and addPlus keeps its default of true, so a number
     * without a leading "+" gets one. The HISTORY tab name is set as the intent action.
     */
    fun createCallBlockedNotification(context: Context, number: String) = context.run {
        notify(
            this,
            number,
            getString(R.string.call_is_blocked),
            getString(R.string.call_is_blocked),
            R.mipmap.ic_launcher_notify,
            CollectorActivity.TabType.HISTORY.toString(),
            getRingtoneUri(context),
            false
        )
    }

    private fun notify(
        context: Context,
        title: String,
        message: String,
        ticker: String,
        icon: Int,
        action: String,
        ringtone: Uri,
        vibration: Boolean,
        addPlus: Boolean = true,
    ) {
        var tempRingtone: Uri? = ringtone
        var tempVibration = vibration

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Silent mode drops both sound and vibration, vibrate mode drops only the sound
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {
                tempRingtone = null
                tempVibration = false
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                tempRingtone = null
            }
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        val chanelId = context.getString(R.string.default_notification_channel_id)

        // The channel is created only on the first post; once it exists, later runs leave its low
        // importance and hidden badge as they are.
        if (notificationManager.getNotificationChannel(chanelId) == null) {
            val mChannel =
                NotificationChannel(chanelId, CHANEL_NAME, NotificationManager.IMPORTANCE_LOW)
            mChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(mChannel)
        }

        val intent = Intent(context, CollectorActivity::class.java).apply {
            this.action = action
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is given
        // there. Older versions use FLAG_ONE_SHOT, which lets the intent be sent once.
        val pIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            @Suppress("DEPRECATION")
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        }

        val nBuilder = NotificationCompat.Builder(context, chanelId).apply {
            setContentIntent(pIntent)
            // Example: "0501234567" becomes "+0501234567". A title that starts with "+" is left as
            // it is.
            setContentTitle(if (addPlus && !title.startsWith("+")) "+$title" else title)
            setTicker(ticker)
            setContentText(message)
            setSmallIcon(icon)
            priority = NotificationCompat.PRIORITY_LOW
            setAutoCancel(true)
            // tempRingtone is null only in silent or vibrate mode, so the sound is set only when
            // the ringer is in normal mode; vibration also needs the caller's flag, which both
            // callers pass as false.
            if (tempRingtone != null) setSound(ringtone)
            if (tempVibration) setVibrate(longArrayOf(0, 300, 300, 300))
        }

        notificationManager.notify(0, nBuilder.build())
    }

    @Suppress("SameParameterValue")
    private fun getRingtoneUri(context: Context): Uri {
        return Settings.System.DEFAULT_NOTIFICATION_URI
    }
}

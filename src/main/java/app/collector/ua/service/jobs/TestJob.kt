/*
 * Downloads collector phone numbers from the remote endpoint and saves them in the local
 * repository, reporting progress through a notification and local broadcasts. onRunJob asks for
 * the full list when no update time is stored, and otherwise only the changes since the stored
 * time. It then posts an indeterminate progress notification and blocks on the response, which
 * processRequest parses and saves. processRequest returns a title/text pair, and an empty title
 * means failure: onRunJob then broadcasts the failure and removes the notification. A filled pair
 * instead replaces the progress notification with the result.
 */
package app.collector.ua.service.jobs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.collector.ua.R
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.injection.InjectorUtils

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

class TestJob : Job() {

    /**
     * The country part of the first configured locale, lowercased, is sent with both endpoint
     * calls.
     */
    private fun getLocale(context: Context): String {
        return context.resources.configuration.locales[0].country.lowercase()
    }

    /**
     * Every path returns SUCCESS, so failures are reported only through the LOADING_FAILED
     * broadcast and the printed stack trace.
     */
    override fun onRunJob(params: Params): Result {

        // Listeners hear LOADING_STARTED before any network or notification work begins.
        sendMessage(CollectorActivity.LOADING_STARTED_MESSAGE)

        try {

            Log.d("FINISHED_DAILY_JOB", "STARTED")
            val shouldRemoveAllDbRemoteData: Boolean
            val timeLastUpdate = SharedPreferenceController.getTimeLastUpdate(context)
            val locale = getLocale(context)
            // A stored time of -1 counts as never updated: the whole list is requested, and the
            // stored remote numbers are cleared before saving. Otherwise only the changes since
            // the stored time, in seconds, are requested.
            val response = if (timeLastUpdate == -1L) {
                shouldRemoveAllDbRemoteData = true
                EndpointFactory.provideEndpoint().getAllPhones(locale)
            } else {
                shouldRemoveAllDbRemoteData = false
                EndpointFactory.provideEndpoint()
                    .getUpdatedPhones(timeLastUpdate.toString(), locale)
            }


            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationTitle = context.getString(R.string.app_name)
            val channelId = context.getString(R.string.default_notification_channel_id)
            // The channel is created only on the first run; later runs reuse it with its low
            // importance.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                    channelId, CHANEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.setShowBadge(false)
                notificationManager.createNotificationChannel(channel)
            }
            val progressContentText =
                context.getString(R.string.loading_notification_subtitle)
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setContentTitle(notificationTitle)
            builder.setContentText(progressContentText)
            builder.setSmallIcon(R.mipmap.ic_launcher_notify)
            builder.priority = NotificationCompat.PRIORITY_LOW
            // Max 0 with indeterminate true shows a moving bar until the same notification ID is
            // posted again with the result.
            builder.setProgress(0, 0, true)
            notificationManager.notify(LOADING_NUMBERS_NOTIFICATION_ID, builder.build())
            // blockingFirst holds the job thread until the first body has been processed. Any
            // error in the request or in processRequest becomes an empty pair, so the single
            // isEmpty check below covers request, parse and empty-result failures alike.
            val resultPair = response.flatMap<Pair<String, String>> {
                Observable.just(processRequest(shouldRemoveAllDbRemoteData, it))
            }
                .doOnError { it.printStackTrace() }
                .onErrorReturnItem(Pair("", ""))
                .blockingFirst()
            if (resultPair.first.isEmpty()) {
                sendMessage(CollectorActivity.LOADING_FAILED_MESSAGE)
                cancelNotificationInCaseOfError()
            } else {
                // The time is stored in seconds, the same unit sent to getUpdatedPhones on the
                // next run, and it is saved only after numbers were written.
                SharedPreferenceController.setTimeLastUpdated(context, Calendar.getInstance().timeInMillis / 1000)
                val resultIntent = Intent(context, CollectorActivity::class.java)
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent, PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent, PendingIntent.FLAG_ONE_SHOT
                    )
                }
                // Reusing the builder and ID replaces the progress notification, and setProgress
                // with indeterminate false removes the bar.
                builder.setContentTitle(resultPair.first).setContentText(resultPair.second)
                    .setContentIntent(resultPendingIntent).setProgress(0, 0, false)
                notificationManager.notify(LOADING_NUMBERS_NOTIFICATION_ID, builder.build())
            }
        } catch (e: Exception) {
            sendMessage(CollectorActivity.LOADING_FAILED_MESSAGE)
            e.printStackTrace()
        }
        return Result.SUCCESS
    }

    private fun cancelNotificationInCaseOfError() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(LOADING_NUMBERS_NOTIFICATION_ID)
    }

    private fun processRequest(
        shouldRemoveAllDbRemoteData: Boolean,
        responseBody: ResponseBody
    ): Pair<String, String> {
        val numbersList: MutableList<PhoneNumberEntity> = ArrayList()
        // The body is read once; the first and last characters enclose the comma-separated numbers
        val body = responseBody.string().drop(1)
        val list = body.dropLast(1).split(",")
        // Example: "[111,222]" becomes "111,222]" after drop, then splits into "111" and "222". A
        // body of four characters or fewer at this point, such as "[1,2]" becoming "1,2]", returns
        // the empty failure pair.
        if (body.length < 5) return Pair("", "")
        val notificationTitle = context.getString(R.string.app_name)
        for (number in list) {
            // Each number fills both of the first two constructor values, with the fixed
            // COLLECTOR_DEF_NAME as the third.
            numbersList.add(PhoneNumberEntity(number, number, COLLECTOR_DEF_NAME))
        }
        var result = 0
        if (numbersList.isNotEmpty()) {
            // On a full download the old remote rows are removed first, so the stored remote
            // numbers are replaced by the downloaded list rather than merged with it.
            if (shouldRemoveAllDbRemoteData) {
                InjectorUtils.getPhoneNumbersRepo(context).removePhoneRemoteFromDb()
            }
            InjectorUtils.getPhoneNumbersRepo(context).addPhoneNumbersRemote(numbersList)
            sendMessage(CollectorActivity.LOADING_SUCCESS_MESSAGE)
            result = numbersList.size
        } else cancelNotificationInCaseOfError()
        Log.d("FINISHED_DAILY_JOB", "FINISHED $result")
        // The subtitle is the localized format string filled with the count; for example, two
        // saved numbers insert 2 into that string.
        return if (result != 0) {
            val progressContentText =
                String.format(
                    context.getString(R.string.notification_subtitle_success_loading),
                    result
                )
            Pair(notificationTitle, progressContentText)
        } else {
            Pair("", "")
        }
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers in this app registered
     * for LOADING_KEY get the status from the "message" extra.
     */
    private fun sendMessage(message: String) {
        Log.d("sender", "Broadcasting message")
        val intent = Intent(CollectorActivity.LOADING_KEY)
        intent.putExtra("message", message)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        const val TAG = "job_demo_tag"
        /**
         * The progress post, the result post and cancelNotificationInCaseOfError all use this ID,
         * so each acts on the same notification.
         */
        private const val LOADING_NUMBERS_NOTIFICATION_ID = 555
        private const val COLLECTOR_DEF_NAME = "Collector"
        private const val CHANEL_NAME = "Anticollector_low"


        /**
         * Schedules a request under TAG with startNow and no extras or other conditions.
         */
        fun runJobImmediately() {
            JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule()
        }
    }
}

/*
 * Runs daily in the background to download phone numbers from the server into the remote table and
 * reports the result in a notification. onRunDailyJob checks a stored last-update time and a
 * subscription flag. It picks a full download when no time is stored, or an incremental one since
 * that time, then shows an indeterminate progress notification. It blocks on the request and hands
 * the body to processRequest, which parses and stores the numbers. A non-empty title in the
 * returned pair means success: the update time is saved and the notification becomes a tappable
 * summary. Otherwise the notification is removed and the time stays unchanged.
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
import app.collector.ua.R
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.injection.InjectorUtils
import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class DailySyncJob : DailyJob() {

    /**
     * The progress and result notifications share this id, so the result replaces the progress
     * notice, and cancelNotificationInCaseOfError removes it by the same id.
     */
    val LOADING_NUMBERS_NOTIFICATION_ID = 555

    /**
     * Every downloaded number gets this name, since the server body carries only the numbers.
     */
    private val COLLECTOR_DEF_NAME = "Collector"

    private fun getLocale(context: Context): String {
        // Lower-cased country of the first configured locale, for example "UA" becomes "ua". Both
        // endpoints receive it.
        return context.resources.configuration.locales.get(0).country.lowercase(Locale.ROOT)
    }

    override fun onRunDailyJob(params: Job.Params): DailyJobResult {
        try {

            val isSubscribed = SharedPreferenceController.isSubscribed(context)
            val isNeedLoadFullRemoteDb: Boolean
            val timeLastUpdated = SharedPreferenceController.getTimeLastUpdate(context)

            // Times are stored in seconds. Example: a last update at 1,000,000 and now 1,018,000
            // gives 18,000 seconds (5 hours), which is under 43,200, so the run ends early. A
            // value of -1 means never synced and always falls through.
            if(timeLastUpdated != -1L && (Calendar.getInstance().timeInMillis/1000L) - timeLastUpdated < TimeUnit.HOURS.toSeconds(12)){
                return DailyJobResult.SUCCESS
            }

            if(!isSubscribed){
                return DailyJobResult.SUCCESS
            }

            Log.d("FINISHED_DAILY_JOB", "STARTED")


            // If the job has never synced, it fetches the whole list and later wipes the table
            // first. Otherwise it asks only for changes since the stored time, sent as a string of
            // seconds.
            val loadCollectorsRemote: Observable<ResponseBody> = if (timeLastUpdated == -1L) {
                isNeedLoadFullRemoteDb = true
                val country = getLocale(context)
                EndpointFactory.provideEndpoint().getAllPhones(country)
            } else {
                isNeedLoadFullRemoteDb = false
                val country = getLocale(context)
                EndpointFactory.provideEndpoint().getUpdatedPhones(timeLastUpdated.toString(), country)
            }

            val mNotifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val appName = context.getString(R.string.app_name)

            val channelId = context.getString(R.string.default_notification_channel_id)

            // The channel is created on the first run and reused after that; low importance keeps
            // the progress notification from making a sound.
            if (mNotifyManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId,
                    CHANEL_NAME,
                NotificationManager.IMPORTANCE_LOW)
                channel.setShowBadge(false)
                mNotifyManager.createNotificationChannel(channel)
            }

            val loadedPhonesString = context.getString(R.string.loading_notification_subtitle)

            val mBuilder = NotificationCompat.Builder(context, channelId)
            mBuilder.setContentTitle(appName)
                .setContentText(loadedPhonesString)
                .setSmallIcon(R.mipmap.ic_launcher_notify)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(0, 0, true)
            mNotifyManager.notify(LOADING_NUMBERS_NOTIFICATION_ID, mBuilder.build())

            // onErrorReturnItem turns a request or parsing failure into the same empty pair that
            // processRequest returns for a short body, so both failures reach the cancel branch
            // below.
            loadCollectorsRemote
                    .flatMap {
                        Observable.just(processRequest(isNeedLoadFullRemoteDb , it))
                    }
                    .doOnError { t -> t.printStackTrace() }
                    .onErrorReturnItem(Pair("",""))
                    .blockingFirst().let {
                        if(it.first!!.isEmpty()) {
                            cancelNotificationInCaseOfError()
                        }else{
                            // Saved only after a successful load, in seconds to match the check at
                            // the top.
                            SharedPreferenceController.setTimeLastUpdated(context, Calendar.getInstance().timeInMillis/1000L)
                            val resultIntent = Intent(context, CollectorActivity::class.java)
                            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // Tapping the result notification opens CollectorActivity; the
                            // PendingIntent flag depends on the platform version.
                            val resultPendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_MUTABLE)
                            } else {
                                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT)
                            }
                            mBuilder.setContentTitle(it.first)
                                .setContentText(it.second)
                                .setContentIntent(resultPendingIntent)
                                .setProgress(0, 0, false)
                            mNotifyManager.notify(LOADING_NUMBERS_NOTIFICATION_ID, mBuilder.build())
                        }
                    }
        } catch (e: Exception) {
            // Exceptions are logged and the job still returns SUCCESS. The stored update time is
            // not changed, so the next run starts from the same point.
            e.printStackTrace()
        }

        return DailyJobResult.SUCCESS
    }

    private fun cancelNotificationInCaseOfError() {
        val mNotifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyManager.cancel(LOADING_NUMBERS_NOTIFICATION_ID)
    }

    /**
     * Expects comma-separated numbers between one leading and one trailing character, for example
     * "[111,222]" becomes "111" and "222". If the text after the first character is shorter than
     * five characters, as with "[]", the result is the empty pair. Each number is passed as both
     * of the first two entity constructor arguments.
     */
    private fun processRequest(isNeedLoadFullRemoteDb: Boolean , response: ResponseBody) :  Pair<String,String> {
        val body = response.string()
        val numbers = body.drop(1).dropLast(1).split(",")

        if (body.drop(1).length < 5) {
            return Pair("","")
        }

        val appName = context.getString(R.string.app_name)

        val phoneNumbersEntity = ArrayList<PhoneNumberEntity>()

        for (n in numbers) {
            phoneNumbersEntity.add(PhoneNumberEntity(n, n, COLLECTOR_DEF_NAME))
        }
        var loadedPhones = 0
        if (phoneNumbersEntity.isNotEmpty()) {
            // A full download replaces the table: every remote row is deleted before the new list
            // is inserted.
            if (isNeedLoadFullRemoteDb) {
                InjectorUtils.getPhoneNumbersRepo(context).removePhoneRemoteFromDb()
            }
            InjectorUtils.getPhoneNumbersRepo(context).addPhoneNumbersRemote(phoneNumbersEntity)
            loadedPhones = phoneNumbersEntity.size
        }else {
            cancelNotificationInCaseOfError()
        }

        Log.d("FINISHED_DAILY_JOB", "FINISHED $loadedPhones")

        // Stays empty when nothing was stored, and the caller treats that as failure.
        var result = Pair("", "")

        if (loadedPhones != 0) {
            // The count goes into the localized success subtitle, for example 2 for two stored
            // numbers.
            val loadedPhonesString =
                String.format(context.getString(R.string.notification_subtitle_success_loading),
                    loadedPhones)
            result = Pair(appName, loadedPhonesString)
        }
        return result
    }

    companion object {

        private const val CHANEL_NAME = "Anticollector"

        val TAG = "DailyRemoteDbAnticollector"

        /**
         * Schedules a daily job which will run at some point between the given start and end times.
         */
        fun schedule() {
            val manager = JobManager.instance()
            // Returns early if any request with this tag exists, so calling schedule repeatedly
            // keeps a single job.
            if (!manager.getAllJobRequestsForTag(TAG).isEmpty()) {
                return
            }

            val builder = JobRequest.Builder(TAG)
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)

            // Runs once a day, starting between 1 and 23 hours after midnight, and only while a
            // network is connected because the requirements are enforced.
            DailyJob.schedule(builder,
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.HOURS.toMillis(23))
        }
    }
}

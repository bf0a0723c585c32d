/*
 * Shows a sale notification once, after a delay, through WorkManager. runJobInThirtyMinutes
 * enqueues a one-time request under the unique name TAG, and dismissJob cancels it by that same
 * name. doWork runs when the delay ends: it records in shared preferences that the push has
 * started, then posts the notification. Because the name is shared, at most one such request is
 * pending at a time.
 */
package app.collector.ua.service.jobs

import android.content.Context
import android.util.Log

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.collector.ua.service.notifications.NotificationCreator
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment.Companion.TIMEOUT_LIMIT_HALF_HOUR

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.TimeUnit

class PromotionWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // The flag is set before the notification is created, so it stays recorded even if
        // creating the notification throws.
        SharedPreferenceController.setStartedPush(applicationContext, true)
        Log.d(TAG, "Show notification")
        NotificationCreator.createSaleNotification(applicationContext)
        return Result.success()
    }

    companion object {
        const val TAG = "promotion_ac_tag_worker"
        fun runJobInThirtyMinutes(context: Context) {
            try {
                // The delay constant is read as milliseconds, and TAG serves both as the request
                // tag and as the unique work name.
                val workRequest = OneTimeWorkRequest.Builder(PromotionWorker::class.java)
                        .addTag(TAG)
                        .setInitialDelay(TIMEOUT_LIMIT_HALF_HOUR, TimeUnit.MILLISECONDS).build()
                // REPLACE cancels a pending request with the same name, so each call restarts the
                // delay instead of queuing a second notification.
                WorkManager
                        .getInstance(context)
                        .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
            } catch (t: Throwable) {
                FirebaseCrashlytics.getInstance().log("failed tu schedule promocode job")
            }
        }

        fun dismissJob(context: Context) {
            try {
                WorkManager.getInstance(context).cancelUniqueWork(TAG)
            } catch (e: Throwable) {
                // Cancellation failures are ignored
            }
        }
    }
}

/*
 * Decides whether an incoming number is blocked and, when it is, records the call and shows a
 * notification. endCallAndNotify checks the local list first. Only for subscribed users with no
 * local match does it check the remote list, and both lookups block the calling thread. On a
 * match, the history write and the notification are posted to the main looper, so
 * saveToHistoryAndNotify and the shared last-entry field it updates run on the main thread.
 */
package app.collector.ua.service.receivers

import android.content.Context
import android.os.Handler
import android.os.Looper

import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.service.notifications.NotificationCreator
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.injection.InjectorUtils

import java.util.Date
import java.util.UUID
import kotlin.math.abs

object CallBroadcastReceiver {
    private val TAG = CallBroadcastReceiver::class.java.name
    /**
     * The last stored history entry, held only in memory, so the first blocked call after the
     * process starts is always stored.
     */
    private var tempCallHistoryEntity: CallHistoryEntity? = null

    /**
     * @return true if number was blocked
     */
    fun endCallAndNotify(
        context: Context,
        normalizeeNumber: String,
    ): Boolean {

        val isSubscribed = SharedPreferenceController.isSubscribed(context)
        val phoneNumbersRepo = InjectorUtils.getPhoneNumbersRepo(context)
        val localPhoneNumber: PhoneNumberLocalEntity? =
            phoneNumbersRepo.getLocalNumberBlocking(normalizeeNumber)

        // A local match returns true without a remote lookup. With no local match, a user who is
        // not subscribed gets false, and for a subscribed user the remote lookup decides.
        if (localPhoneNumber != null) {

            Handler(Looper.getMainLooper()).post {
                saveToHistoryAndNotify(context, localPhoneNumber.id, localPhoneNumber.name)
            }

        } else {
            if (isSubscribed) {
                val remotePhoneNumber: PhoneNumberEntity? =
                    phoneNumbersRepo.getRemoteNumberBlocking(normalizeeNumber)

                if (remotePhoneNumber != null) {
                    Handler(Looper.getMainLooper()).post {
                        saveToHistoryAndNotify(
                            context,
                            remotePhoneNumber.id,
                            remotePhoneNumber.name
                        )
                    }
                    return true
                } else {
                    return false
                }
            }
        }
        return localPhoneNumber != null
    }

    /**
     * The entity id arrives as phoneNumber and is used as both the history number and the
     * notification title. A null id writes nothing and shows nothing.
     */
    private fun saveToHistoryAndNotify(
        context: Context,
        phoneNumber: String?,
        name: String?,
    ) {
        val callHistoryRepo = InjectorUtils.getCallHistoryRepo(context)

        if (phoneNumber != null) {
            val callHistoryEntity =
                CallHistoryEntity(
                    UUID.randomUUID().toString(),
                    phoneNumber,
                    name,
                    Date()
                )

            // A history entry is only stored when more than 3 s passed since the previous one
            if (tempCallHistoryEntity != null
            ) {
                // Example: a previous entry at 10 000 ms and a new one at 12 500 ms differ by 2
                // 500 ms, so nothing is stored. At 13 500 ms the 3 500 ms gap stores the entry,
                // whether the numbers match or not.
                val isInterval3s =
                    abs(tempCallHistoryEntity!!.date!!.time - callHistoryEntity.date!!.time) > 3000
                if (isInterval3s && tempCallHistoryEntity!!.number == callHistoryEntity.number) {
                    callHistoryRepo.addCallHistory(callHistoryEntity)

                    tempCallHistoryEntity = callHistoryEntity
                }
                if (isInterval3s && tempCallHistoryEntity!!.number != callHistoryEntity.number) {
                    callHistoryRepo.addCallHistory(callHistoryEntity)

                    tempCallHistoryEntity = callHistoryEntity
                }

            } else {
                callHistoryRepo.addCallHistory(callHistoryEntity)

                tempCallHistoryEntity = callHistoryEntity
            }

            // The notification is shown even when the entry was skipped as too close to the
            // previous one.
            NotificationCreator.createCallBlockedNotification(context, phoneNumber)
        }
    }
}

/**
 * Keeps only digits and dots, e.g. "+38 (050) 12.3" becomes "3805012.3".
 */
fun String.onlyDigits(): String = replace("[^\\d.]".toRegex(), "")

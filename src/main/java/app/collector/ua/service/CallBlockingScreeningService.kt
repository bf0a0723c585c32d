/*
 * Screens each call in a fixed order. Calls that are not incoming, and numbers the private check
 * accepts, are allowed untouched. Otherwise the number is reduced to digits. Its stored incoming
 * count is read with a blocking call and written back one higher with the current time. Only after
 * that does CallBroadcastReceiver.endCallAndNotify decide whether the call is rejected.
 */
package app.collector.ua.service

import android.telecom.Call
import android.telecom.CallScreeningService

import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity
import app.collector.ua.service.receivers.CallBroadcastReceiver
import app.collector.ua.service.receivers.isPrivatePhoneNumber
import app.collector.ua.service.receivers.onlyDigits
import app.collector.ua.view.injection.InjectorUtils

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Screens incoming calls: private numbers pass unrecorded, every other number is counted in the
 * incoming-call log and rejected when endCallAndNotify finds it blocked. Outgoing calls pass.
 */
class CallBlockingScreeningService : CallScreeningService() {

    override fun onScreenCall(callDetails: Call.Details) {
        // One allowing response, reused on all three paths that let the call through.
        val allow = CallResponse.Builder().build()
        if (callDetails.callDirection != Call.Details.DIRECTION_INCOMING) {
            respondToCall(callDetails, allow)
            return
        }
        val number = callDetails.handle?.schemeSpecificPart
        if (PhoneNumberUtil.getInstance().isPrivatePhoneNumber(number)) {
            respondToCall(callDetails, allow)
            return
        }
        // The same form as the stored ids, e.g. "+38 (050) 123" becomes "38050123".
        val normalizeeNumber = PhoneNumberUtil.normalizeDiallableCharsOnly(number).onlyDigits()

        val incomingCallHistoryRepo = InjectorUtils.getIncomingCallHistoryRepo(this)
        // A number with no row makes the Single fail, and onErrorReturnItem turns that into 0, so
        // the first call from 38050123 is stored with count 1. blockingGet holds this thread until
        // the read ends.
        val count = incomingCallHistoryRepo.getIncomingCalHistorySingle(normalizeeNumber)
            .map { it.count }
            .onErrorReturnItem(0)
            .blockingGet()
        // Written before the blocking decision, so calls that are finally allowed are counted too.
        incomingCallHistoryRepo.addIncomingCallHistory(
            IncomingCallHistoryEntity(normalizeeNumber, count + 1, System.currentTimeMillis())
        )

        if (CallBroadcastReceiver.endCallAndNotify(this, normalizeeNumber)) {
            // Both flags are set: the call is disallowed and rejected.
            respondToCall(
                callDetails,
                CallResponse.Builder().setDisallowCall(true).setRejectCall(true).build()
            )
        } else {
            respondToCall(callDetails, allow)
        }
    }
}

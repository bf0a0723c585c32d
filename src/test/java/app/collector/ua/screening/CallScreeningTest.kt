/*
 * Tests CallBlockingScreeningService by building a fresh service, passing it Call.Details made
 * with CallDetailsBuilder, and reading the CallResponse recorded by its shadow. The tests then
 * check the side effects: the call history row, the blocked-call notification whose tap opens the
 * History tab, incoming-call counting, remote numbers being blocked only for subscribers, and
 * hidden or outgoing calls being allowed with nothing stored.
 */
package app.collector.ua.screening

import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallScreeningService.CallResponse

import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager

import app.collector.ua.R
import app.collector.ua.TestEnv
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.service.CallBlockingScreeningService
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.injection.InjectorUtils

import java.time.Duration

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder

@RunWith(RobolectricTestRunner::class)
class CallScreeningTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestEnv.setUp()
    }

    @After
    fun tearDown() = TestEnv.tearDown()

    /** Hands a call to a fresh service as Telecom would and returns the service's response. */
    private fun screen(number: String?, direction: Int = Call.Details.DIRECTION_INCOMING): CallResponse {
        // A new service per call; create() runs its onCreate before screening.
        val service = Robolectric.buildService(CallBlockingScreeningService::class.java).create().get()
        service.onScreenCall(
            CallDetailsBuilder.newBuilder().setCallDirection(direction)
                .setHandle(number?.let { Uri.fromParts("tel", it, null) }).build()
        )
        // Reads the service's most recent respondToCall input. get() on the Optional throws if the
        // service never responded.
        return shadowOf(service).lastRespondToCallInput.get().callResponse
    }

    /**
     * Waits until the LiveData emits a non-null value and returns it. The observer stays
     * registered.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        assertTrue(TestEnv.until { value != null })
        return value!!
    }

    /**
     * A call counts as rejected only when both disallow and reject are set.
     */
    private fun rejected(response: CallResponse) = response.disallowCall && response.rejectCall

    @Test
    fun listedNumberIsRejectedSavedAndNotifiedAndTheTapOpensHistory() {
        runBlocking {
            InjectorUtils.getPhoneNumbersRepo(context)
                .addPhoneNumberLocal(PhoneNumberLocalEntity("380501234567", "+380501234567", "Bank"))
        }
        // The formatted number must match the local entry stored as "380501234567", and the
        // history row is saved under those digits with the entry's name.
        assertTrue(rejected(screen("+38 (050) 123-45-67")))
        // Lets the asynchronous save and notification finish before reading them back.
        TestEnv.idle()

        val history = InjectorUtils.getCallHistoryRepo(context).getCallHistories().await().single()
        assertEquals("380501234567" to "Bank", history.number to history.name)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java))
            .allNotifications.single()
        assertEquals(context.getString(R.string.call_is_blocked), shadowOf(notification).contentText)

        // Sending the content intent records a started activity. Starting CollectorActivity with
        // that intent and waiting 300 ms lands the pager on the HISTORY tab.
        notification.contentIntent.send()
        val intent = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(CollectorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(CollectorActivity.TabType.HISTORY.ordinal,
            activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun serverNumberIsRejectedOnlyWhenSubscribed() {
        InjectorUtils.getPhoneNumbersRepo(context)
            .addPhoneNumberRemote(PhoneNumberEntity("380441112233", "380441112233", "Collector"))
        // A number present only in the remote table is allowed while unsubscribed and rejected
        // once subscribed.
        assertFalse(screen("+380441112233").disallowCall)
        SharedPreferenceController.setSubscribed(context, true)
        assertTrue(rejected(screen("+380441112233")))
    }

    @Test
    fun unknownNumberIsAllowedAndCounted() {
        // Screening the same unknown number twice gives one incoming row for its digits with count
        // 2.
        assertFalse(screen("+380671234567").disallowCall)
        screen("+380671234567")
        val calls = InjectorUtils.getIncomingCallHistoryRepo(context).getIncomingCallHistories().await()
        assertEquals(listOf("380671234567" to 2), calls.map { it.id to it.count })
    }

    @Test
    fun privateAndOutgoingCallsAreAllowedAndNotStored() {
        runBlocking {
            InjectorUtils.getPhoneNumbersRepo(context).addPhoneNumberLocal(PhoneNumberLocalEntity("2", "2", "Bank"))
        }
        // A null handle, "-2" and an outgoing call to the stored "2" are all allowed, and neither
        // history table gets a row.
        assertFalse(screen(null).disallowCall)
        assertFalse(screen("-2").disallowCall)
        assertFalse(screen("2", Call.Details.DIRECTION_OUTGOING).disallowCall)
        TestEnv.idle()
        assertEquals(0, InjectorUtils.getIncomingCallHistoryRepo(context).getIncomingCallHistories().await().size)
        assertEquals(0, InjectorUtils.getCallHistoryRepo(context).getCallHistories().await().size)
    }
}

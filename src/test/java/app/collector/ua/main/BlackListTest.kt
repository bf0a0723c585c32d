/*
 * Tests the Black list tab of CollectorActivity against the ApiServer returned by TestEnv.setUp.
 * blackList stores the showcase preference, starts the activity into the activity field and
 * returns the tab's fragment. The tests add numbers through the dial pad, the contact picker and
 * the call-log sheet, checking each path by the list's text, the repository row and
 * server.numbers("ua"). Others cover the tab titles, removing a row, the remote-count row, the
 * empty state, and how back presses interact with the first-run tip overlay.
 */
package app.collector.ua.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.collector.ua.R
import app.collector.ua.TestEnv
import app.collector.ua.repository.database.AppDatabase
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.customView.dialpad.DialpadFragment
import app.collector.ua.view.fragment.BlackListFragment
import app.collector.ua.view.fragment.dialog.CallLogDialogFragment
import app.collector.ua.view.injection.InjectorUtils

import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.wafflecopter.multicontactpicker.ContactResult
import com.wafflecopter.multicontactpicker.MultiContactPicker
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity

import java.time.Duration

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class BlackListTest {
    /**
     * Both are getters, so each use asks RuntimeEnvironment and InjectorUtils again instead of
     * keeping one instance.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val repo get() = InjectorUtils.getPhoneNumbersRepo(context)
    private lateinit var server: ApiServer
    /**
     * Set only by blackList, so blackList must run before any test reads activity.
     */
    private lateinit var activity: CollectorActivity

    @Before
    fun setUp() {
        server = TestEnv.setUp()
    }

    @After
    fun tearDown() = TestEnv.tearDown()

    /** Opens the main screen (with the first-run tip when [tip]) and returns its Black list tab. */
    private fun blackList(tip: Boolean = false): BlackListFragment {
        // Stores !tip: asking for the tip stores false, and the default stores true.
        SharedPreferenceController.setShowcaseViewAll(context, !tip)
        activity = Robolectric.buildActivity(CollectorActivity::class.java).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<BlackListFragment>().single()
    }

    private fun waitFor(done: () -> Boolean) = assertTrue(TestEnv.until(done = done))

    /**
     * Lists the view followed by all its descendants, in pre-order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Keeps only TextViews, in tree order, as plain strings.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun mainScreenShowsThreeTabs() {
        blackList()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Black list", "History", "Tips"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun dialPadNumberIsListedAndSentToServer() {
        val f = blackList()
        // Clicks the type-number button and idles the main looper so the fragment transaction
        // commits. It then returns the one DialpadFragment among the tab's child fragments.
        fun pad(): DialpadFragment {
            f.binding.floatingActionButtonTypeNumber.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return f.childFragmentManager.fragments.filterIsInstance<DialpadFragment>().single()
        }
        // OK on an empty number closes the pad and adds nothing.
        pad().requireView().findViewById<View>(R.id.dialpadOk).performClick()
        // After OK on an empty number, no child fragment is left and the empty placeholder is
        // visible.
        waitFor { f.childFragmentManager.fragments.isEmpty() && f.binding.emptyCart.visibility == View.VISIBLE }

        val root = pad().requireView()
        val keys = views(root.findViewById(R.id.dialpadKeys)).filterIsInstance<TextView>()
        "+3806711122999".forEach { c -> keys.single { it.text == c.toString() }.performClick() }
        root.findViewById<View>(R.id.dialpadDelete).performClick()
        val shown = root.findViewById<TextView>(R.id.dialpadDigits).text
        // The display may hold formatting, so only '+' and digits are compared.
        assertEquals("+380671112299", shown.filter { it == '+' || it.isDigit() }.toString())
        root.findViewById<View>(R.id.dialpadOk).performClick()

        // The list shows the number with "+", while the server receives the digits alone under
        // "ua".
        waitFor { "+380671112299" in texts(f.binding.phoneList) && "380671112299" in server.numbers("ua") }
        assertTrue(f.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun pickedContactsWithValidNumbersAreStoredAndSent() {
        val f = blackList()
        // Clicks the contacts button, then drains started-for-result activities until the
        // picker's, and answers it with RESULT_OK and the given contacts under EXTRA_RESULT. The
        // final idle lets the activity handle that result.
        fun pick(vararg contacts: ContactResult) {
            f.binding.floatingActionContacts.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shadow = shadowOf(activity)
            var started = shadow.nextStartedActivityForResult
            // Other activities may have been started for result before the picker, so the queue is
            // walked until the picker's intent turns up.
            while (started.intent.component?.className != MultiContactPickerActivity::class.java.name)
                started = shadow.nextStartedActivityForResult
            shadow.receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra(MultiContactPicker.EXTRA_RESULT, arrayListOf(*contacts)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor { f.binding.emptyCart.visibility == View.VISIBLE }
        // Neither of Bob's numbers is accepted, which must raise the failure toast.
        pick(ContactResult("Bob", listOf("12", "0501112233")))
        assertTrue(ShadowToast.showedToast("Couldn't add phone number"))
        // Nothing was stored, so the placeholder rows give the list back at once.
        assertTrue(f.binding.phoneList.adapter === f.adapter)

        // Clears recorded toasts, so the later check for the failure text sees only this second
        // pick.
        ShadowToast.reset()
        // "+380 67 111 2299" is expected to be stored as "380671112299" under Ann. "5" is dropped
        // without a failure toast.
        pick(ContactResult("Ann", listOf("+380 67 111 2299", "5")))
        waitFor {
            repo.getLocalNumberBlocking("380671112299")?.name == "Ann" && "380671112299" in server.numbers("ua")
        }
        waitFor { ShadowToast.showedToast("phone numbers added") }
        assertFalse(ShadowToast.showedToast("Couldn't add phone number"))
    }

    @Test
    fun numberChosenInCallLogSheetIsStored() {
        // An incoming-call row with count 2 gives the call-log sheet exactly one entry.
        InjectorUtils.getIncomingCallHistoryRepo(context)
            .addIncomingCallHistory(IncomingCallHistoryEntity("380671112299", 2, System.currentTimeMillis()))
        val f = blackList()
        f.binding.floatingActionButtonLastCall.performClick()
        lateinit var sheet: CallLogDialogFragment
        waitFor {
            f.childFragmentManager.fragments.filterIsInstance<CallLogDialogFragment>().singleOrNull()
                ?.also { sheet = it }?.binding?.phoneList?.childCount == 1
        }
        // Tapping the entry stores it as a local number with "+" prepended and closes the sheet.
        sheet.binding.phoneList.getChildAt(0).performClick()
        waitFor { repo.getLocalNumberBlocking("380671112299")?.number == "+380671112299" }
        assertTrue(f.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun removeButtonDeletesTheRow() {
        // The row is inserted through the DAO before the activity starts, so it is present on the
        // first load.
        AppDatabase.getInstance(context).phoneNumberLocalDao()
            .insertPhoneNumber(PhoneNumberLocalEntity("380671112299", "+380671112299", "Ann"))
        val f = blackList()
        // Each row reads name, number, then the remove button's label.
        waitFor { texts(f.binding.phoneList) == listOf("Ann", "+380671112299", "Remove") }
        f.binding.phoneList.getChildAt(0).findViewById<View>(R.id.removeButton).performClick()
        waitFor { f.binding.emptyCart.visibility == View.VISIBLE }
        assertNull(repo.getLocalNumberBlocking("380671112299"))
    }

    @Test
    fun countRowShowsStoredServerListAndEmptyStateShowsNothing() {
        val f = blackList()
        waitFor { f.binding.emptyCart.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.phoneList.visibility)

        // Stores every server number as a remote row. The list then shows a single summary row for
        // the three numbers instead of one row per number, and the empty text is hidden.
        repo.addPhoneNumbersRemote(server.numbers("ua").map { PhoneNumberEntity(it, "+$it", "Collector") })
        waitFor { texts(f.binding.phoneList) == listOf("3 numbers in the collectors' list") }
        assertEquals(View.GONE, f.binding.emptyCart.visibility)
    }

    @Test
    fun backClosesTipOverlayBeforeLeaving() {
        // Leaving before the tip's delay is over shows no tip.
        SharedPreferenceController.setShowcaseViewAll(context, false)
        // The first activity runs its whole lifecycle. The looper is then advanced one second so
        // delayed work it posted runs before the second activity starts.
        Robolectric.buildActivity(CollectorActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val f = blackList(tip = true)
        // Waits until the fragment reports its tap-target tip as visible.
        waitFor { f.ifTapIsVisible() }
        // The first back press closes the tip without finishing. Once the overlay is gone, the
        // second one finishes the activity.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        waitFor { views(activity.window.decorView).none { it is TapTargetView } }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

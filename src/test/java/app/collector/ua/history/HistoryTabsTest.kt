/*
 * Drives the History and Tips tabs of CollectorActivity under Robolectric. call() stores history
 * rows through the repository, openTab starts the activity and selects a tab, and texts() flattens
 * the rendered list into strings for comparison. The tips tests compare the shown text with what
 * the endpoint's getAdvice returns, or with the bundled string when the base URL points at a port
 * where nothing listens.
 */
package app.collector.ua.history

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import app.collector.ua.R
import app.collector.ua.TestEnv
import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.adapter.history.HistoryAdapter
import app.collector.ua.view.fragment.HistoryFragment
import app.collector.ua.view.fragment.TipsFragment
import app.collector.ua.view.injection.InjectorUtils

import com.google.android.material.tabs.TabLayout

import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HistoryTabsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestEnv.setUp()
    }

    @After
    fun tearDown() = TestEnv.tearDown()

    /** Starts the main screen and selects the tab at [position] as a user would. */
    private inline fun <reified T : Fragment> openTab(position: Int): T {
        // setup() takes the activity through create, start and resume, so its layout and tab bar
        // exist before a tab is selected.
        val activity = Robolectric.buildActivity(CollectorActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        // single() fails the test unless exactly one fragment of type T is attached after the tab
        // is selected.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun waitFor(done: () -> Boolean) = assertTrue(TestEnv.until(done = done))

    /**
     * GregorianCalendar months are zero-based, so 2 is March: call("x", null, 5, 10) dates the
     * call 5 Mar 2021 10:00. A null day stores a null date, and each call gets a fresh random UUID
     * as its id.
     */
    private fun call(number: String, name: String?, day: Int?, hour: Int = 0) =
        InjectorUtils.getCallHistoryRepo(context).addCallHistory(
            CallHistoryEntity(UUID.randomUUID().toString(), number, name, day?.let { GregorianCalendar(2021, 2, it, hour, 0).time })
        )

    /**
     * Walks the view tree depth-first in child order and collects the text of every TextView.
     * Views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun daysShowNewestFirstWithRepeatedNumbersCounted() {
        // 05 and 06 Mar 2021 fall into hash buckets in oldest-first order.
        call("+380501112233", "Ivan", 5, 10)
        // Two calls from the same number on the same day make one row, shown with the count "(2)".
        call("380671112233", null, 6, 9)
        call("380671112233", null, 6, 11)
        // A call with no date counts as today's.
        call("380931112233", null, null)
        val list = openTab<HistoryFragment>(1).binding.historyList
        // Nine texts means one date header per day, followed by one row of two texts: the name
        // then the number, or the number (with "+" prepended) then the collector_name string when
        // there is no name.
        waitFor { texts(list).size == 9 }
        assertEquals(
            listOf(SimpleDateFormat("dd MMM yyyy").format(Date()), "+380931112233", context.getString(R.string.collector_name),
                "06 Mar 2021", "+380671112233 (2)", context.getString(R.string.collector_name),
                "05 Mar 2021", "Ivan", "+380501112233"),
            texts(list)
        )
    }

    @Test
    fun removeAllEmptiesTheListAndShowsTheEmptyText() {
        call("380501112233", "Ivan", 5, 10)
        val binding = openTab<HistoryFragment>(1).binding
        // The single call gives two items, a date header and its row.
        waitFor { binding.historyList.adapter is HistoryAdapter && binding.historyList.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, binding.emptyHistoryText.visibility)

        // After remove-all, the adapter must hold no items, the list must be GONE and the empty
        // text VISIBLE.
        binding.removeAllHistoryButton.performClick()
        waitFor { binding.emptyHistoryText.visibility == View.VISIBLE }
        assertEquals(0, binding.historyList.adapter!!.itemCount)
        assertEquals(View.GONE, binding.historyList.visibility)
    }

    private fun shownTip(): CharSequence {
        val view = openTab<TipsFragment>(2).htmlTextView
        waitFor { view.text.isNotEmpty() }
        return view.text
    }

    /**
     * Reads the advice list straight from the endpoint, blocking on the first emission, so the
     * expected text comes from the same server the fragment reads.
     */
    private fun serverTips() = EndpointFactory.provideEndpoint().getAdvice().blockingFirst().result

    @Test
    fun tipsShowTheFirstServerEntryInEnglish() {
        // In the default locale the tab shows the first entry's text unchanged.
        assertEquals(serverTips()[0].text, shownTip().toString())
    }

    @Test
    @Config(qualifiers = "ru")
    fun tipsShowTheThirdServerEntryAsHtmlInRussian() {
        // In the "ru" locale the third entry is used. Its text contains <b>, so comparing with
        // HtmlCompat.fromHtml's plain string checks that the markup is rendered and not shown
        // literally.
        val html = serverTips()[2].text!!
        assertTrue(html.contains("<b>"))
        assertEquals(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), shownTip().toString())
    }

    @Test
    fun tipsFallBackToTheBundledTextWhenTheServerFails() {
        // ServerSocket(0) binds a free port and use closes it at once, so the URL names a port
        // with nothing listening. The request fails and the tab shows tips_text.
        EndpointFactory.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        assertEquals(context.getString(R.string.tips_text), shownTip().toString())
    }
}

/*
 * Tests the number-list sync and the subscription offers in CollectorActivity under the en-rUA
 * locale. runJob executes a scheduled android-job request (TestJob or DailySyncJob) the way its
 * services do. The job loads numbers from the ApiServer into the remote table, stores the
 * last-update time in seconds, and drives the progress and success dialogs through local
 * broadcasts. Repository reads go through repo, and dialogs are found by fragment tag. The last
 * tests cover the purchase signature check and the PromotionWorker push that changes which offer
 * dialog showSaleSubscription opens.
 */
package app.collector.ua.sync

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

import app.collector.ua.R
import app.collector.ua.TestEnv
import app.collector.ua.billing.BillingInstanceFactory
import app.collector.ua.repository.database.AppDatabase
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.repository.repo.PhoneNumbersRepo
import app.collector.ua.service.jobs.DailySyncJob
import app.collector.ua.service.jobs.PromotionWorker
import app.collector.ua.service.jobs.TestJob
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.fragment.dialog.ProgressDialogFragment
import app.collector.ua.view.fragment.dialog.SaleSubscriptionDialogFragment
import app.collector.ua.view.fragment.dialog.SuccessDialogFragment
import app.collector.ua.view.fragment.initial.SubscribeInvitationDialogFragment
import app.collector.ua.view.injection.InjectorUtils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread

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
import org.robolectric.annotation.Config

import server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUA")
class SyncTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = TestEnv.setUp()
    }

    @After
    fun tearDown() = TestEnv.tearDown()

    /** Runs the pending request of [tag] as android-job's services do, through the Application's JobManager. */
    private fun runJob(tag: String) {
        // Takes the job id of the one pending request with this tag, failing if there is none or
        // more than one.
        val id = JobManager.instance().getAllJobRequestsForTag(tag).single().jobId
        // JobProxy.Common fetches the pending request, which must exist because of the !!, and
        // executes it on the calling thread.
        JobProxy.Common(app, JobCat(tag), id).run { executeJobRequest(getPendingRequest(true, true)!!, null) }
    }

    /**
     * Runs the query on an io-scheduler thread and blocks the test until its result comes back.
     */
    private fun <T : Any> repo(query: (PhoneNumbersRepo) -> T): T =
        Single.fromCallable { query(InjectorUtils.getPhoneNumbersRepo(app)) }.subscribeOn(Schedulers.io()).blockingGet()

    /**
     * True only if every given number has a remote row, and true for an empty list.
     */
    private fun stored(numbers: List<String>) = repo { r -> numbers.all { r.getRemoteNumberBlocking(it) != null } }

    private fun count() = repo { it.getRemoteNumbersCountSingle().blockingGet() }

    /**
     * Looks the dialog up by tag; null means it is not shown.
     */
    private fun FragmentManager.shown(tag: String): Fragment? = findFragmentByTag(tag)

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Returns the posted notification with this id, or null if there is none.
     */
    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)

    /**
     * Starts the activity and idles 200 ms so its startup work settles.
     */
    private fun launch() = Robolectric.buildActivity(CollectorActivity::class.java).setup().get().also { TestEnv.idle(200) }

    @Test
    fun firstRunStoresTheWholeListAndShowsProgressThenSuccess() {
        val fm = launch().supportFragmentManager
        // runJobImmediately schedules the TestJob request that runJob then looks up by tag.
        TestJob.runJobImmediately()
        // A write transaction held by the test keeps the job from storing until the progress dialog
        // is up, as a slower load would.
        val db = AppDatabase.getInstance(app).openHelper.writableDatabase.apply { beginTransaction() }
        // The job runs on its own thread, because its writes wait on the test's transaction while
        // the test thread waits for the progress dialog.
        val job = thread { runJob(TestJob.TAG) }
        assertTrue(TestEnv.until { fm.shown(ProgressDialogFragment.FM_TAG_PROGRESS) != null })
        // Ending the empty transaction releases the write lock, so the job can store its numbers.
        db.endTransaction()
        job.join()

        val all = server.numbers("ua")
        assertTrue(TestEnv.until {
            fm.shown(ProgressDialogFragment.FM_TAG_PROGRESS) == null &&
                fm.shown(SuccessDialogFragment.FM_TAG_PROGRESS_SUCCESS)?.text(R.id.textView2)?.startsWith("${all.size} ") == true
        })
        assertEquals(all.size, count())
        assertTrue(stored(all))
        // The last-update time is stored in seconds and must be within a minute of now.
        assertTrue(System.currentTimeMillis() / 1000 - SharedPreferenceController.getTimeLastUpdate(app) < 60)
    }

    @Test
    fun progressShownAndEndedInOnePassIsRemoved() {
        val fm = launch().supportFragmentManager
        // Two "started" messages and one "failed" message are sent back to back before the looper
        // runs. After idling, no progress dialog may remain.
        for (message in listOf(CollectorActivity.LOADING_STARTED_MESSAGE, CollectorActivity.LOADING_STARTED_MESSAGE,
                CollectorActivity.LOADING_FAILED_MESSAGE))
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(CollectorActivity.LOADING_KEY).putExtra("message", message))
        TestEnv.idle(200)
        assertTrue(fm.fragments.none { it is ProgressDialogFragment })
    }

    @Test
    fun laterRunAddsOnlyTheUpdatesSinceTheStoredTime() {
        // This pre-existing row must survive the incremental run, so the expected count is the
        // updates plus one.
        repo { it.addPhoneNumberRemote(PhoneNumberEntity("380440000000", "380440000000", "Collector")) }
        SharedPreferenceController.setTimeLastUpdated(app, 1715000000)
        TestJob.runJobImmediately()
        runJob(TestJob.TAG)

        // The expected rows are those the server lists for "ua" since the stored time of
        // 1715000000.
        val updates = server.numbers("ua", 1715000000)
        assertEquals(updates.size + 1, count())
        assertTrue(stored(updates + "380440000000"))
        assertTrue(SharedPreferenceController.getTimeLastUpdate(app) > 1715000000)
    }

    @Test
    fun failingServerRemovesTheProgressAndKeepsTheStoredTime() {
        val fm = launch().supportFragmentManager
        SharedPreferenceController.setTimeLastUpdated(app, 1715000000)
        // A server that takes the connection and never answers, then goes away.
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        EndpointFactory.baseUrl = "http://127.0.0.1:${silent.localPort}"
        TestJob.runJobImmediately()
        val job = thread { runJob(TestJob.TAG) }
        assertTrue(TestEnv.until { fm.shown(ProgressDialogFragment.FM_TAG_PROGRESS) != null })
        // Closing the socket makes the pending request fail.
        silent.close()
        job.join()

        assertTrue(TestEnv.until { fm.shown(ProgressDialogFragment.FM_TAG_PROGRESS) == null })
        assertNull(fm.shown(SuccessDialogFragment.FM_TAG_PROGRESS_SUCCESS))
        // A failed run keeps the stored time unchanged and stores no rows.
        assertEquals(1715000000L, SharedPreferenceController.getTimeLastUpdate(app))
        assertEquals(0, count())
    }

    @Test
    fun dailySyncSkipsRecentAndUnpaidRunsAndNotifiesSubscribersWithTheCount() {
        DailySyncJob.schedule()
        // The first daily run, without a subscription, stores nothing.
        runJob(DailySyncJob.TAG)
        assertEquals(0, count())

        SharedPreferenceController.setSubscribed(app, true)
        server.add("380509998877")
        // An hour ago, in seconds. Even subscribed, a run this soon stores nothing and posts no
        // notification 555.
        val hourAgo = System.currentTimeMillis() / 1000 - 3600
        SharedPreferenceController.setTimeLastUpdated(app, hourAgo)
        runJob(DailySyncJob.TAG)
        assertEquals(0, count())
        assertNull(notification(555))

        // With a stored time of -1 the run loads the whole list, and notification 555's text
        // carries its size.
        SharedPreferenceController.setTimeLastUpdated(app, -1)
        runJob(DailySyncJob.TAG)
        val all = server.numbers("ua")
        assertEquals(all.size, count())
        assertEquals(app.getString(R.string.notification_subtitle_success_loading, all.size),
            notification(555)!!.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun unsignedPurchaseIsRefusedAndStartsNoSync() {
        val activity = launch()
        // A purchase of SKU_NAME with a signature that verifyValidSignature refuses.
        val purchase = Purchase("""{"productId":"${CollectorActivity.SKU_NAME}","purchaseState":0,"purchaseToken":"t"}""", "c2lnbg==")
        assertFalse(BillingInstanceFactory.verifyValidSignature(purchase.originalJson, purchase.signature))

        // An OK result carrying that purchase must leave the user unsubscribed and schedule no
        // TestJob.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            mutableListOf(purchase))
        assertFalse(SharedPreferenceController.isSubscribed(app))
        assertTrue(JobManager.instance().getAllJobRequestsForTag(TestJob.TAG).isEmpty())
    }

    /**
     * ProductDetails exposes no public constructor, so its String constructor is opened by
     * reflection and given JSON with one offer whose pricing phases hold the given prices in
     * order.
     */
    private fun product(id: String, vararg prices: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).run {
            isAccessible = true
            newInstance("""{"productId":"$id","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"o","offerTags":[],
                "pricingPhases":[${prices.joinToString(",") { """{"formattedPrice":"$it"}""" }}]}]}""")
        }

    @Test
    fun closedOfferSchedulesThePushThatBringsTheSaleOffer() {
        val activity = launch()
        val fm = activity.supportFragmentManager
        // The regular product has one price. The sale product has two phases, 29 UAH then 99 UAH.
        val products = listOf(product(CollectorActivity.SKU_NAME, "99 UAH"), product(CollectorActivity.SKU_NAME_SALE, "29 UAH", "99 UAH"))
        activity.showSaleSubscription(products)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val offer = fm.shown(SubscribeInvitationDialogFragment::class.java.name)!!
        // Before any push has started, the offer shown is the invitation, with the regular price
        // and the in_month suffix.
        assertEquals("99 UAH ${app.getString(R.string.in_month)}", offer.text(R.id.priceTextView))

        // Closing the invitation enqueues the unique PromotionWorker work.
        offer.requireView().findViewById<View>(R.id.closeButton).performClick()
        TestEnv.idle(200)
        assertNull(fm.shown(SubscribeInvitationDialogFragment::class.java.name))
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(PromotionWorker.TAG).get().single() }
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        // What WorkManager's scheduler does once the thirty minutes are over (it counts them in wall time).
        WorkManagerImpl.getInstance(app).startWork(work().id.toString())
        assertTrue(TestEnv.until { work().state == WorkInfo.State.SUCCEEDED })
        // The finished worker posts notification 0 with the discount title and marks the push as
        // started.
        assertEquals(app.getString(R.string.get_discount_seventy_title), notification(0)!!.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(SharedPreferenceController.isStartedPush(app))

        // Once the push has started, the same products open the sale dialog instead, with the
        // first phase's price and a countdown in 23:59:ss form.
        activity.showSaleSubscription(products)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sale = fm.shown(SaleSubscriptionDialogFragment.FM_TAG_SALE_SUBSCRIPTION)!!
        assertEquals("29 UAH", sale.text(R.id.priceTextView))
        assertEquals(View.VISIBLE, sale.requireView().findViewById<View>(R.id.durationLayout).visibility)
        assertTrue(sale.text(R.id.durationTextView).matches(Regex("23:59:\\d\\d")))
    }

    @Test
    fun subscribingFromTheOfferCancelsThePush() {
        SharedPreferenceController.setFirstEnter(app, true)
        val activity = launch()
        // Schedules the push first, so the subscribe click below can be seen to cancel it. The
        // click alone does not mark the user subscribed.
        PromotionWorker.runJobInThirtyMinutes(app)
        activity.showSaleSubscription(listOf(product(CollectorActivity.SKU_NAME, "99 UAH")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val fm = activity.supportFragmentManager
        fm.shown(SubscribeInvitationDialogFragment::class.java.name)!!.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        TestEnv.idle(200)

        assertNull(fm.shown(SubscribeInvitationDialogFragment::class.java.name))
        assertEquals(WorkInfo.State.CANCELLED,
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(PromotionWorker.TAG).get().single().state)
        assertFalse(SharedPreferenceController.isSubscribed(app))
    }
}

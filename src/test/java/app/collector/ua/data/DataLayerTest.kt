/*
 * Exercises the data layer under Robolectric: the phone-number repository's local and remote
 * tables, the call history repository, and the history and black-list view models built through
 * InjectorUtils. Each test runs between TestEnv.setUp and TestEnv.tearDown. Repository results are
 * checked with blocking reads. View-model LiveData is read through latest(), and TestEnv.until is
 * polled until the expected value shows up.
 */
package app.collector.ua.data

import androidx.lifecycle.LiveData

import app.collector.ua.TestEnv
import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.view.injection.InjectorUtils
import app.collector.ua.view.viewModel.BlackListViewModel
import app.collector.ua.view.viewModel.HistoryViewModel

import java.util.Date

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestEnv.setUp()
    }

    @After
    fun tearDown() = TestEnv.tearDown()

    /**
     * Registers a permanent observer and returns a reader of the most recent value, which is null
     * until the first emission. The observer is never removed, so each call adds one more observer
     * that lives for the rest of the test.
     */
    private fun <T> LiveData<T>.latest(): () -> T? {
        var value: T? = null
        observeForever { value = it }
        return { value }
    }

    /**
     * Builds remote entities whose first two fields are both the given id and whose name is
     * "Collector", so remote("111") gives PhoneNumberEntity("111", "111", "Collector").
     */
    private fun remote(vararg ids: String) = ids.map { PhoneNumberEntity(it, it, "Collector") }

    @Test
    fun localNumberIsReplacedFoundByIdAndRemoved() = runBlocking {
        val repo = InjectorUtils.getPhoneNumbersRepo(context)
        repo.addPhoneNumberLocal(PhoneNumberLocalEntity("380501234567", "+380501234567", "Collector"))
        val renamed = PhoneNumberLocalEntity("380501234567", "+380501234567", "Bank")
        // A second local entity with the same id is expected to replace the first, so the lookup
        // below returns the "Bank" row and not the "Collector" one.
        repo.addPhoneNumberLocal(renamed)
        assertEquals(renamed, repo.getLocalNumberBlocking("380501234567"))
        repo.removePhoneLocalFromDb(renamed)
        assertNull(repo.getLocalNumberBlocking("380501234567"))
    }

    @Test
    fun fullRemoteReloadReplacesTheTable() {
        val repo = InjectorUtils.getPhoneNumbersRepo(context)
        repo.addPhoneNumbersRemote(remote("111", "222", "333"))
        // Called with no argument, this is expected to clear the whole remote table. After
        // reloading "333" and "444", exactly 2 rows remain and "111" is gone.
        repo.removePhoneRemoteFromDb()
        repo.addPhoneNumbersRemote(remote("333", "444"))
        assertEquals(2, repo.getRemoteNumbersCountSingle().blockingGet())
        assertNull(repo.getRemoteNumberBlocking("111"))
        assertEquals("444", repo.getRemoteNumber("444").blockingGet().number)
    }

    @Test
    fun historyIsAddedAndRemovedAll() {
        val viewModel = InjectorUtils.provideHistoryViewModelFactory(context).create(HistoryViewModel::class.java)
        // The observer is attached before the insert so the emission caused by the insert is not
        // missed.
        val histories = viewModel.allHistoryViewModel().latest()
        val call = CallHistoryEntity("h1", "380501234567", null, Date(1_600_000_000_000))
        InjectorUtils.getCallHistoryRepo(context).addCallHistory(call)
        // The insert reaches the view model's LiveData asynchronously, so the test polls instead
        // of asserting at once.
        assertTrue(TestEnv.until { histories() == listOf(call) })
        viewModel.removeAllHistory()
        assertTrue(TestEnv.until { histories() == emptyList<CallHistoryEntity>() })
    }

    @Test
    fun blackListPairsLocalNumbersWithRemoteCount() {
        val viewModel = InjectorUtils.provideBlackListViewModelFactory(context).create(BlackListViewModel::class.java)
        val data = viewModel.dataSourceLiveData.latest()
        val local = PhoneNumberLocalEntity("380501234567", "+380501234567", "Bank")
        viewModel.addPhoneToLocalDb(local)
        InjectorUtils.getPhoneNumbersRepo(context).addPhoneNumbersRemote(remote("111", "222"))
        // The data source pairs the list of local numbers with the number of remote rows: one
        // local entity and two remote ones give Pair(listOf(local), 2).
        assertTrue(TestEnv.until { data() == Pair(listOf(local), 2) })
    }
}

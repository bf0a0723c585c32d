package app.collector.ua

import android.os.Looper

import androidx.room.RoomDatabase

import app.collector.ua.repository.database.AppDatabase
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.repository.repo.CallHistoryRepo
import app.collector.ua.repository.repo.IncomingCallHistoryRepo
import app.collector.ua.repository.repo.PhoneNumbersRepo
import app.collector.ua.service.receivers.CallBroadcastReceiver

import com.evernote.android.job.JobApi
import com.evernote.android.job.JobManager

import java.time.Duration

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import server.ApiServer

/**
 * Robolectric makes a new Application for each test, but the app's singletons outlive it: this
 * drops them, lets the Application start android-job again, and starts the server stand-in.
 */
object TestEnv {
    private var server: ApiServer? = null

    fun setUp(): ApiServer {
        (static(AppDatabase::class.java, "instance") as RoomDatabase?)?.close()
        for (c in listOf(AppDatabase::class.java, PhoneNumbersRepo::class.java, CallHistoryRepo::class.java,
                IncomingCallHistoryRepo::class.java, JobManager::class.java))
            static(c, "instance", null)
        static(CallBroadcastReceiver::class.java, "tempCallHistoryEntity", null)
        JobApi.values().forEach { it.invalidateCachedProxy() }
        for (f in listOf("sDelegatedInstance", "sDefaultInstance"))
            static(Class.forName("androidx.work.impl.WorkManagerImpl"), f, null)
        (RuntimeEnvironment.getApplication() as CollectorApplication).onCreate()
        return ApiServer().start().also {
            server = it
            EndpointFactory.baseUrl = it.url
        }
    }

    fun tearDown() {
        server?.close()
        server = null
    }

    /** Runs the main looper while background work (Room, Rx io) finishes, at most [ms]. */
    fun idle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(15)
        } while (System.currentTimeMillis() < end)
    }

    /** Lets frames, Room, Rx and network work run until [done] holds or [ms] pass; returns whether it held. */
    fun until(ms: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return true
    }

    private fun static(c: Class<*>, name: String, vararg value: Any?): Any? {
        val f = c.getDeclaredField(name).apply { isAccessible = true }
        if (value.isNotEmpty()) f.set(null, value[0])
        return f.get(null)
    }
}

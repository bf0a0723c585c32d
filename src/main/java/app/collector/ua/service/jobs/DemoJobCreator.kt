/*
 * Maps a job tag to a new job instance for the job manager, and returns null for unknown tags.
 */
package app.collector.ua.service.jobs

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class DemoJobCreator : JobCreator {

    override fun create(tag: String): Job? {
        return when (tag) {
            DailySyncJob.TAG -> DailySyncJob()
            TestJob.TAG -> TestJob()
            else -> null
        }
    }
}

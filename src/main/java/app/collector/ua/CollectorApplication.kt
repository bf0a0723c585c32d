package app.collector.ua

import android.app.Application

import androidx.work.Configuration

import app.collector.ua.service.jobs.DemoJobCreator

import com.evernote.android.job.JobManager

/**
 * Creates android-job's JobManager with the app's job creator, so DailySyncJob and TestJob can be
 * scheduled, and lets WorkManager initialise on demand with the default configuration.
 */
class CollectorApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        JobManager.create(this).addJobCreator(DemoJobCreator())
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}

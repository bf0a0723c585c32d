/*
 * Holds the app's single Room database of four tables and hands out one DAO per table. getInstance
 * builds it lazily with double-checked locking. The volatile field is read without the lock, and
 * only when it is null does the synchronized block check again before building, so concurrent
 * first calls share one instance.
 */
package app.collector.ua.repository.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.collector.ua.repository.database.dao.CallHistoryDao
import app.collector.ua.repository.database.dao.IncomingCallHistoryDao
import app.collector.ua.repository.database.dao.PhoneNumberLocalDao
import app.collector.ua.repository.database.dao.PhoneNumberRemoteDao
import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity

/**
 * Changing any entity's columns requires raising this version together with a migration.
 */
@Database(
    entities = [PhoneNumberEntity::class, PhoneNumberLocalEntity::class, CallHistoryEntity::class,
        IncomingCallHistoryEntity::class],
    version = 1
)
/**
 * Converters map Date fields to and from millisecond timestamps.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun phoneNumberRemoteDao(): PhoneNumberRemoteDao
    abstract fun phoneNumberLocalDao(): PhoneNumberLocalDao
    abstract fun callHistoryDao(): CallHistoryDao
    abstract fun incomingCallHistoryDao(): IncomingCallHistoryDao

    companion object {
        /**
         * Database file name; a different name opens a different, empty database.
         */
        private const val DATABASE_NAME = "collector-db"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Main-thread queries are allowed: the call-screening path reads and writes on the main
         * thread.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Uses the application context, so the singleton holds no activity or service.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}

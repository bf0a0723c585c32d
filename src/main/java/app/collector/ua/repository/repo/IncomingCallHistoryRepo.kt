/*
 * Keeps one shared wrapper around IncomingCallHistoryDao for incoming call records. Reads return
 * the DAO's LiveData or Single as they come. Both deletes suspend and run on Dispatchers.IO,
 * whereas addIncomingCallHistory inserts on the caller's thread.
 */
package app.collector.ua.repository.repo

import androidx.lifecycle.LiveData

import app.collector.ua.repository.database.dao.IncomingCallHistoryDao
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncomingCallHistoryRepo private constructor(private val callHistoryDao: IncomingCallHistoryDao) {

    /**
     * This runs on the calling thread, with no dispatcher switch.
     */
    fun addIncomingCallHistory(callHistoryEntity: IncomingCallHistoryEntity) {
        callHistoryDao.insertIncomingCallHistoryItem(callHistoryEntity)
    }

    fun getIncomingCallHistories(): LiveData<List<IncomingCallHistoryEntity>> = callHistoryDao.getIncomingCalls()

    fun getIncomingCall(id: String): LiveData<IncomingCallHistoryEntity> = callHistoryDao.getIncomingCall(id)

    fun getIncomingCalHistorySingle(id: String): Single<IncomingCallHistoryEntity> = callHistoryDao.getIncomingCallHistoryByIdSingle(id)

    suspend fun removeCallHistoryFromDb(callHistoryEntity: IncomingCallHistoryEntity) {
        withContext(Dispatchers.IO) {
            callHistoryDao.deleteHistory(callHistoryEntity)
        }
    }

    suspend fun removeAllHistory() {
        withContext(Dispatchers.IO) {
            callHistoryDao.deleteAllHistory()
        }
    }

    companion object {
        /**
         * Volatile makes the set instance visible to every thread.
         */
        @Volatile
        private var instance: IncomingCallHistoryRepo? = null

        /**
         * The first caller's dao wins. The inner null check under the lock keeps a single instance
         * when threads race.
         */
        fun getInstance(callHistoryDao: IncomingCallHistoryDao) = instance ?: synchronized(this) {
            instance ?: IncomingCallHistoryRepo(callHistoryDao).also { instance = it }
        }
    }
}

/*
 * Keeps one shared wrapper around CallHistoryDao for call history records. Reads hand back the
 * DAO's LiveData or Single unchanged. The suspend writes move to Dispatchers.IO, while
 * addCallHistory inserts on the caller's thread.
 */
package app.collector.ua.repository.repo

import androidx.lifecycle.LiveData

import app.collector.ua.repository.database.dao.CallHistoryDao
import app.collector.ua.repository.database.entities.CallHistoryEntity

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallHistoryRepo private constructor(private val callHistoryDao: CallHistoryDao) {

    /**
     * There is no dispatcher switch here, so the caller picks the thread for the insert.
     */
    fun addCallHistory(callHistoryEntity: CallHistoryEntity) {
        callHistoryDao.insertCallHistoryItem(callHistoryEntity)
    }

    suspend fun addCallHistories(callHistories: List<CallHistoryEntity>) {
        withContext(Dispatchers.IO) {
            callHistoryDao.insertCallHistories(callHistories)
        }
    }

    fun getCallHistories(): LiveData<List<CallHistoryEntity>> = callHistoryDao.getHistory()

    fun getCalHistory(id: String): LiveData<CallHistoryEntity> = callHistoryDao.getCallHistoryById(id)

    fun getCalHistorySingle(id: String): Single<CallHistoryEntity> = callHistoryDao.getCallHistoryByIdSingle(id)

    suspend fun removeCallHistoryFromDb(callHistoryEntity: CallHistoryEntity) {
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
         * Volatile, so a repo set by one thread is seen by the others.
         */
        @Volatile
        private var instance: CallHistoryRepo? = null

        /**
         * The second null check under the lock stops two racing threads from each creating a repo.
         * The dao from the first call is kept, and any later dao argument is ignored.
         */
        fun getInstance(callHistoryDao: CallHistoryDao) = instance ?: synchronized(this) {
            instance ?: CallHistoryRepo(callHistoryDao).also { instance = it }
        }
    }
}

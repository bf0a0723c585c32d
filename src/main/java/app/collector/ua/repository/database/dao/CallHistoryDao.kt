/*
 * Room access to the call_history table. Inserts replace rows that have the same id. Reads come
 * back as LiveData, which refreshes when the table changes, or as a one-shot Single. Deletes
 * remove one row or all of them.
 */
package app.collector.ua.repository.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.collector.ua.repository.database.entities.CallHistoryEntity

import io.reactivex.Single

@Dao
interface CallHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCallHistoryItem(callHistoryEntity: CallHistoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCallHistories(callHistories: List<CallHistoryEntity>)

    @Query("SELECT * FROM call_history")
    fun getHistory(): LiveData<List<CallHistoryEntity>>

    @Query("SELECT * FROM call_history WHERE id = :id")
    fun getCallHistoryById(id: String): LiveData<CallHistoryEntity>

    /**
     * Emits an error instead of a value when no row has this id.
     */
    @Query("SELECT * FROM call_history WHERE id = :id")
    fun getCallHistoryByIdSingle(id: String): Single<CallHistoryEntity>

    /**
     * Deletes by primary key, so only the entity's id has to match.
     */
    @Delete
    fun deleteHistory(callHistoryEntity: CallHistoryEntity)

    @Query("DELETE FROM call_history")
    fun deleteAllHistory()
}

/*
 * Room access to the per-number incoming call counts. Writes replace the row for a number, and
 * reads return the whole log or one number's row. The list query sorts by the millisecond date
 * column. Clearing is done one row at a time or for the whole table.
 */
package app.collector.ua.repository.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity

import io.reactivex.Single

@Dao
interface IncomingCallHistoryDao {
    /**
     * REPLACE turns an insert for an existing id into an overwrite, which is how a number's count
     * and time can be updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncomingCallHistoryItem(incomingCallHistoryEntity: IncomingCallHistoryEntity)

    /**
     * Newest call first.
     */
    @Query("SELECT * FROM incoming_call_history ORDER BY date DESC")
    fun getIncomingCalls(): LiveData<List<IncomingCallHistoryEntity>>

    @Query("SELECT * FROM incoming_call_history WHERE id = :id")
    fun getIncomingCall(id: String): LiveData<IncomingCallHistoryEntity>

    /**
     * Errors when the id has no row, which a caller can turn into a zero count.
     */
    @Query("SELECT * FROM incoming_call_history WHERE id = :id")
    fun getIncomingCallHistoryByIdSingle(id: String): Single<IncomingCallHistoryEntity>

    @Delete
    fun deleteHistory(incomingCallHistoryEntity: IncomingCallHistoryEntity)

    @Query("DELETE FROM incoming_call_history")
    fun deleteAllHistory()
}

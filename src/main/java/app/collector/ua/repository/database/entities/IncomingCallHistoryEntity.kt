package app.collector.ua.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Incoming calls counted per number: id is the number in digits only, date the last call in
 * milliseconds.
 */
@Entity(tableName = "incoming_call_history")
data class IncomingCallHistoryEntity(
    @PrimaryKey val id: String,
    val count: Int,
    val date: Long
)

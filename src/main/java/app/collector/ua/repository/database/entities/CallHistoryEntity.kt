package app.collector.ua.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * A blocked call.
 */
@Entity(tableName = "call_history")
data class CallHistoryEntity(
    @PrimaryKey val id: String,
    val number: String,
    val name: String?,
    val date: Date?
)

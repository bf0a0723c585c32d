package app.collector.ua.repository.database

import androidx.room.TypeConverter

import java.util.Date

/**
 * Stores a Date as milliseconds since the epoch.
 */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}

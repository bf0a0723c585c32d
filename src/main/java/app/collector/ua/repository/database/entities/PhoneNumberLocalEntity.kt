package app.collector.ua.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A number on the user's own black list; the id is the number in digits only.
 */
@Entity(tableName = "phone_numbers_local")
data class PhoneNumberLocalEntity(
    @PrimaryKey val id: String,
    val number: String,
    val name: String?
)

package app.collector.ua.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A number from the server's collectors list; the id is the number in digits only.
 */
@Entity(tableName = "phone_numbers_remote")
data class PhoneNumberEntity(
    @PrimaryKey val id: String,
    val number: String,
    val name: String?
)

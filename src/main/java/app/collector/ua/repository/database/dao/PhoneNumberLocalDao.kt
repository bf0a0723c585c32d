/*
 * Room access to the user's own blocked numbers, keyed by the digits-only id. Inserts replace rows
 * with the same id. The list is read as LiveData, and one number is read either blocking or as a
 * Single. Rows are deleted one at a time.
 */
package app.collector.ua.repository.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity

import io.reactivex.Single

@Dao
interface PhoneNumberLocalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneNumber(phoneNumberEntity: PhoneNumberLocalEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneNumbers(phoneNumbersEntity: List<PhoneNumberLocalEntity>)

    @Query("SELECT * FROM phone_numbers_local")
    fun getPhones(): LiveData<List<PhoneNumberLocalEntity>>

    /**
     * Runs on the calling thread and returns null for a missing id, whereas the Single query below
     * errors.
     */
    @Query("SELECT * FROM phone_numbers_local WHERE id = :id")
    fun getPhoneNumberByIdBlocking(id: String): PhoneNumberLocalEntity?

    @Query("SELECT * FROM phone_numbers_local WHERE id = :id")
    fun getPhoneNumberByIdSingle(id: String): Single<PhoneNumberLocalEntity>

    @Delete
    fun deletePhone(phoneNumberEntity: PhoneNumberLocalEntity)
}

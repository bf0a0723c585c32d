/*
 * Room access to the server's number list. There is no single-row delete, so the table is either
 * added to by id with replacement or emptied as a whole. Lookup by id comes blocking or as a
 * Single, and the row count comes as LiveData or a Single.
 */
package app.collector.ua.repository.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import app.collector.ua.repository.database.entities.PhoneNumberEntity

import io.reactivex.Single

@Dao
interface PhoneNumberRemoteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneNumber(phoneNumberEntity: PhoneNumberEntity)

    /**
     * Accepts any Iterable, so a set or a list can be passed directly.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneNumbers(phoneNumbersEntity: Iterable<PhoneNumberEntity>)

    @Query("SELECT * FROM phone_numbers_remote")
    fun getPhones(): LiveData<List<PhoneNumberEntity>>

    @Query("SELECT * FROM phone_numbers_remote WHERE id = :id")
    fun getPhoneNumberByIdBlocking(id: String): PhoneNumberEntity?

    @Query("SELECT * FROM phone_numbers_remote WHERE id = :id")
    fun getPhoneNumberByIdSingle(id: String): Single<PhoneNumberEntity>

    /**
     * The LiveData emits again on each table change; an empty table gives 0.
     */
    @Query("SELECT COUNT(*) FROM phone_numbers_remote")
    fun getRowCount(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM phone_numbers_remote")
    fun getRowCountSingle(): Single<Int>

    /**
     * Empties the table without changing its schema.
     */
    @Query("DELETE FROM phone_numbers_remote")
    fun deleteAllPhones()
}

/*
 * Wraps two DAOs, one for numbers downloaded from the server and one for numbers the user keeps
 * locally, behind a single process-wide object. Reads return the DAO's LiveData or Single as is,
 * and the blocking reads return null when no row matches. Writes either run on the caller's thread
 * or, for the suspend functions, move to the IO dispatcher.
 */
package app.collector.ua.repository.repo

import androidx.lifecycle.LiveData
import app.collector.ua.repository.database.dao.PhoneNumberLocalDao
import app.collector.ua.repository.database.dao.PhoneNumberRemoteDao
import app.collector.ua.repository.database.entities.PhoneNumberEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so getInstance is the only way to create the repository, and it
 * keeps one per process.
 */
class PhoneNumbersRepo private constructor(
    private val phoneNumberRemoteDao: PhoneNumberRemoteDao,
    private val phoneNumberLocalDao: PhoneNumberLocalDao
) {

    /**
     * Inserts a [PhoneNumberEntity] into the table.
     */
    fun addPhoneNumberRemote(phoneNumberEntity: PhoneNumberEntity) {
        phoneNumberRemoteDao.insertPhoneNumber(phoneNumberEntity)
    }

    /**
     * Inserts [PhoneNumberEntity] items into the table.
     */
    fun addPhoneNumbersRemote(phoneNumbersEntity: Iterable<PhoneNumberEntity>) {
            // Runs on the calling thread. The daily sync job calls it from its background worker,
            // after clearing the table with removePhoneRemoteFromDb when it does a full load.
            phoneNumberRemoteDao.insertPhoneNumbers(phoneNumbersEntity)
    }

    fun getLocalPhoneNumbers(): LiveData<List<PhoneNumberLocalEntity>> {
        return phoneNumberLocalDao.getPhones()
    }

    /**
     * Synchronous lookup on the caller's thread; a null result means no remote row has this id.
     */
    fun getRemoteNumberBlocking(id: String): PhoneNumberEntity? {
        return phoneNumberRemoteDao.getPhoneNumberByIdBlocking(id)
    }

    fun getLocalNumberBlocking(normalizeeNumber: String): PhoneNumberLocalEntity? {
        return phoneNumberLocalDao.getPhoneNumberByIdBlocking(normalizeeNumber)
    }

    fun getRemoteNumbers(): LiveData<List<PhoneNumberEntity>> {
        return phoneNumberRemoteDao.getPhones()
    }

    fun getRemoteNumbersCount(): LiveData<Int> {
        return phoneNumberRemoteDao.getRowCount()
    }

    fun getRemoteNumbersCountSingle(): Single<Int> {
        return phoneNumberRemoteDao.getRowCountSingle()
    }

    fun getRemoteNumber(id: String): Single<PhoneNumberEntity> {
        return phoneNumberRemoteDao.getPhoneNumberByIdSingle(id)
    }

    fun getLocalNumber(id: String): Single<PhoneNumberLocalEntity> {
        return phoneNumberLocalDao.getPhoneNumberByIdSingle(id)
    }

    /**
     * Inserts a [PhoneNumberLocalEntity] into the table.
     */
    suspend fun addPhoneNumberLocal(phoneNumberEntity: PhoneNumberLocalEntity) {
        // withContext moves the DAO write off the caller's dispatcher, so a coroutine started on
        // the main thread can call this directly.
        return withContext(Dispatchers.IO) {
            phoneNumberLocalDao.insertPhoneNumber(phoneNumberEntity)
        }
    }

    /**
     * remove [PhoneNumberLocalEntity] from the table.
     */
    suspend fun removePhoneLocalFromDb(phoneNumberEntity: PhoneNumberLocalEntity) {
        return withContext(Dispatchers.IO) {
            phoneNumberLocalDao.deletePhone(phoneNumberEntity)
        }
    }

    /**
     * remove [PhoneNumberEntity] from the table.
     */
    fun removePhoneRemoteFromDb() {
        // Clears every remote row rather than one entity; the sync job calls it before a full
        // reload so the new download replaces the old set.
        phoneNumberRemoteDao.deleteAllPhones()
    }

    /**
     *  Inserts a [PhoneNumberLocalEntity]
     */
    suspend fun addPhoneNumbersLocal(phoneNumbersEntity: List<PhoneNumberLocalEntity>) {
        return withContext(Dispatchers.IO) {
            phoneNumberLocalDao.insertPhoneNumbers(phoneNumbersEntity)
        }
    }

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: PhoneNumbersRepo? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each creating one. DAOs
         * passed on later calls are ignored.
         */
        fun getInstance(
            phoneNumberRemoteDao: PhoneNumberRemoteDao,
            phoneNumberLocalDao: PhoneNumberLocalDao
        ) =
            instance ?: synchronized(this) {
                instance ?: PhoneNumbersRepo(phoneNumberRemoteDao, phoneNumberLocalDao)
                    .also { instance = it }
            }
    }
}

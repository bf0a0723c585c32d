/*
 * Holds the blacklist screen's state: the locally stored numbers paired with a count from the
 * remote side, published through one MediatorLiveData. Local adds and removals run as coroutines
 * on the main dispatcher through the repository. addPhoneToDb also sends the number to a remote
 * endpoint through RxJava, keeping its subscriptions in a CompositeDisposable that is created on
 * demand. onCleared cancels the coroutine job and clears those subscriptions.
 */
package app.collector.ua.view.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.repository.model.request.phone.AddPhoneRequest
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.repository.repo.PhoneNumbersRepo
import app.collector.ua.service.receivers.onlyDigits

import com.google.i18n.phonenumbers.PhoneNumberUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BlackListViewModel(
    private var phoneNumbersRepo: PhoneNumbersRepo
) : ViewModel() {

    private val phoneNumbersLocalLiveData = phoneNumbersRepo.getLocalPhoneNumbers()

    private val phoneNumbersRemoteLiveData = phoneNumbersRepo.getRemoteNumbersCount()

    val phoneNumbersRemote get() = phoneNumbersRemoteLiveData

    val dataSourceLiveData = MediatorLiveData<Pair<List<PhoneNumberLocalEntity>, Int>>()

    private var compositeDisposable: CompositeDisposable? = null

    private val viewModelJob = Job()

    /**
     * Main-dispatcher scope tied to viewModelJob; inside this class this private property is used
     * instead of the lifecycle library's viewModelScope extension, and cancelling the job cancels
     * every coroutine launched here.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    init {

        // Pairs the local numbers with the remote numbers count
        val data = phoneNumbersLocalLiveData.switchMap { local ->
            phoneNumbersRemoteLiveData.map { count ->
                Pair(local, count)
            }
        }

        // No Pair reaches the mediator until the local list has emitted and the remote count has a
        // value, and each new local list re-subscribes to the count through switchMap; sources are
        // only observed while the mediator itself has an active observer.
        dataSourceLiveData.addSource(data) { dataSourceLiveData.value = it }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        // clear() disposes current subscriptions but keeps the container reusable; going through
        // the getter avoids dereferencing a null container.
        getCompositeDisposable().clear()
    }

    /**
     * Runs in this class's scope, so an unfinished insert is cancelled by onCleared.
     */
    fun addPhoneToLocalDb(phoneNumberLocalEntity: PhoneNumberLocalEntity) {
        viewModelScope.launch {
            phoneNumbersRepo.addPhoneNumberLocal(phoneNumberLocalEntity)
        }
    }

    fun addPhoneToDb(phoneNumberLocalEntity: PhoneNumberLocalEntity) {
        addPhoneToLocalDb(phoneNumberLocalEntity)
        // For example "+1 (555) 010-9999" normalizes to "+15550109999", since only digits, plus,
        // star and hash are kept; onlyDigits is then applied before the request is built.
        val num = PhoneNumberUtil.normalizeDiallableCharsOnly(phoneNumberLocalEntity.number)
        val number = num.onlyDigits()

        val request = EndpointFactory.provideEndpoint().addPhones(AddPhoneRequest(number))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The next, error and completion callbacks are empty; the subscribe callback adds the
        // Disposable to the container so that onCleared can stop a request still in flight.
        getCompositeDisposable().add(request.subscribe({}, {}, {}, { getCompositeDisposable().add(it) }))
    }

    fun removePhoneToLocalDb(phoneNumberLocalEntity: PhoneNumberLocalEntity) {
        viewModelScope.launch {
            phoneNumbersRepo.removePhoneLocalFromDb(phoneNumberLocalEntity)
        }
    }

    // Creates a new container when none exists or the previous one was disposed
    private fun getCompositeDisposable(): CompositeDisposable {
        return if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
            compositeDisposable!!
        } else compositeDisposable!!
    }
}

/*
 * Exposes the repository's incoming call history LiveData, fetched once at construction; onCleared
 * adds no cleanup.
 */
package app.collector.ua.view.viewModel

import androidx.lifecycle.ViewModel

import app.collector.ua.repository.repo.IncomingCallHistoryRepo

class CallLogDialogViewModel(private val incomingCallHistoryRepo: IncomingCallHistoryRepo): ViewModel() {
    val incomingCallsLiveData = incomingCallHistoryRepo.getIncomingCallHistories()

    override fun onCleared() {
        super.onCleared()
    }
}

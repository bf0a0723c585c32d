/*
 * Gives the history screen its call-history LiveData and a way to delete all history. Deletion
 * runs in a main-dispatcher scope whose job onCleared cancels, stopping a removal that has not
 * finished.
 */
package app.collector.ua.view.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.repo.CallHistoryRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryViewModel(private val historyRepo: CallHistoryRepo): ViewModel() {
    /**
     * Each call asks the repository again rather than returning a stored field.
     */
    fun allHistoryViewModel(): LiveData<List<CallHistoryEntity>> = historyRepo.getCallHistories()

    private val viewModelJob = Job()

    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)


    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun removeAllHistory() {
        viewModelScope.launch {
            historyRepo.removeAllHistory()
        }
    }
}

/*
 * Ignores modelClass and always builds HistoryViewModel on the given repository, so use it only to
 * obtain that type.
 */
package app.collector.ua.view.viewModel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.collector.ua.repository.repo.CallHistoryRepo
import app.collector.ua.view.viewModel.HistoryViewModel

class HistoryModelFactory(private val callHistoryRepo: CallHistoryRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HistoryViewModel(callHistoryRepo) as T
}

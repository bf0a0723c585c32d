/*
 * Ignores the requested class and always builds CallLogDialogViewModel on the given repository;
 * the cast is unchecked, so use it only for that type.
 */
package app.collector.ua.view.viewModel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.collector.ua.repository.repo.IncomingCallHistoryRepo
import app.collector.ua.view.viewModel.CallLogDialogViewModel

class CallLogDialogViewModelFactory(private val incomingCallHistoryRepo: IncomingCallHistoryRepo) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CallLogDialogViewModel(incomingCallHistoryRepo) as T
}

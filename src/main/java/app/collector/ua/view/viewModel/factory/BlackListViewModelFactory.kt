/*
 * Ignores modelClass and always builds BlackListViewModel on the given repository, so use it only
 * to obtain that type.
 */
package app.collector.ua.view.viewModel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.collector.ua.repository.repo.PhoneNumbersRepo
import app.collector.ua.view.viewModel.BlackListViewModel

class BlackListViewModelFactory(private val phoneNumbersRepo: PhoneNumbersRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BlackListViewModel(phoneNumbersRepo) as T
}

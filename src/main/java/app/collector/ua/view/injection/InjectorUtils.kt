/*
 * Builds the repositories from the database returned by AppDatabase.getInstance(context) and wraps
 * them in view-model factories for the blacklist, call-log dialog and history screens. Each
 * provide method calls its matching get method, which passes only the DAOs that repository needs
 * to its getInstance. No state is kept in this object; every call looks the database and
 * repository up again.
 */
package app.collector.ua.view.injection

import android.content.Context

import app.collector.ua.repository.database.AppDatabase
import app.collector.ua.repository.repo.CallHistoryRepo
import app.collector.ua.repository.repo.IncomingCallHistoryRepo
import app.collector.ua.repository.repo.PhoneNumbersRepo
import app.collector.ua.view.viewModel.factory.BlackListViewModelFactory
import app.collector.ua.view.viewModel.factory.CallLogDialogViewModelFactory
import app.collector.ua.view.viewModel.factory.HistoryModelFactory

object InjectorUtils {

    fun getPhoneNumbersRepo(context: Context): PhoneNumbersRepo {
        // The phone-number repository takes two DAOs, remote and local, and the database is
        // fetched once per DAO.
        return PhoneNumbersRepo.getInstance(
            AppDatabase.getInstance(context).phoneNumberRemoteDao(),
            AppDatabase.getInstance(context).phoneNumberLocalDao()
        )
    }

    fun getCallHistoryRepo(context: Context): CallHistoryRepo {
        return CallHistoryRepo.getInstance(
            AppDatabase.getInstance(context).callHistoryDao()
        )
    }

    fun getIncomingCallHistoryRepo(context: Context): IncomingCallHistoryRepo {
        return IncomingCallHistoryRepo.getInstance(
            AppDatabase.getInstance(context).incomingCallHistoryDao()
        )
    }

    fun provideBlackListViewModelFactory(context: Context): BlackListViewModelFactory {
        return BlackListViewModelFactory(getPhoneNumbersRepo(context))
    }

    fun provideCallLogViewModelFactory(context: Context): CallLogDialogViewModelFactory {
        return CallLogDialogViewModelFactory(getIncomingCallHistoryRepo(context))
    }

    fun provideHistoryViewModelFactory(context: Context): HistoryModelFactory {
        return HistoryModelFactory(getCallHistoryRepo(context))
    }
}

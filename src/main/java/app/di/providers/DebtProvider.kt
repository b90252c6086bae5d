/*
 * Builds debt info and debt details providers, giving each one a reference to the matching
 * repository method instead of the repository itself.
 */
package app.di.providers

import app.debt.DebtDetailsProvider
import app.debt.DebtInfoProvider
import app.storage.DebtRepository

object DebtProvider {
    @JvmField val instance = this

    fun provideDebtInfo(repository: DebtRepository): DebtInfoProvider =
        DebtInfoProvider(repository::getDebtInfo)

    fun provideDebtDetails(repository: DebtRepository) =
        DebtDetailsProvider(repository::getDebtDetails)
}

/*
 * Supplies DebtDetails that DebtProvider derives from the DebtRepository, throwing if DebtProvider
 * returns null.
 */
package app.di.providers;

import app.storage.DebtRepository;
import app.debt.DebtDetails;

public final class DebtDetailsProvider {
  public static DebtDetails provide(DebtRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DebtProvider.instance.provideDebtDetails(repository));
  }
}

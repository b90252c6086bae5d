/*
 * Supplies DebtInfo that DebtProvider derives from the DebtRepository, throwing if it returns
 * null.
 */
package app.di.providers;

import app.storage.DebtRepository;
import app.debt.DebtInfo;

public final class DebtInfoProvider {
  public static DebtInfo provide(DebtRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DebtProvider.instance.provideDebtInfo(repository));
  }
}

package app.di.providers;

import app.data.DebtRepository;
import app.debt.DebtDetails;

public final class DebtDetailsProvider implements se.a_2 {
  /**
   * Builds DebtDetails from the same DebtRepository type that DebtInfoProvider uses.
   */
  public static DebtDetails provide(DebtRepository repository) {
    return kd.b_2.d(DebtProvider.instance.provideDebtDetails(repository));
  }
}

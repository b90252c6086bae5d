package app.di.providers;

import app.data.DebtRepository;
import app.debt.DebtInfo;

public final class DebtInfoProvider implements se.a_2 {
  /**
   * Builds DebtInfo from the given DebtRepository via DebtProvider.
   */
  public static DebtInfo provide(DebtRepository repository) {
    return kd.b_2.d(DebtProvider.instance.provideDebtInfo(repository));
  }
}

package app.di.providers;

import app.auth.AuthFlow;
import app.debug.DebugManagerWrapper;

public final class AuthFlowOptionsProvider implements se.a_2 {
  /**
   * Builds the AuthFlow options factory from the debug manager via AuthFlowModule.
   */
  public static AuthFlow.Options.Factory provide(DebugManagerWrapper debugManager) {
    return kd.b_2.d(AuthFlowModule.instance.provideAuthFlowOptionsFactory(debugManager));
  }
}

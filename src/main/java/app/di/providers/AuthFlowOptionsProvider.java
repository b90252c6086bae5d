/*
 * Supplies the AuthFlow.Options.Factory that AuthFlowModule builds from the debug manager; a null
 * module result throws.
 */
package app.di.providers;

import app.auth.AuthFlow;
import app.debug.DebugManagerWrapper;

public final class AuthFlowOptionsProvider {
  public static AuthFlow.Options.Factory provide(DebugManagerWrapper debugManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AuthFlowModule.instance.provideAuthFlowOptionsFactory(debugManager));
  }
}

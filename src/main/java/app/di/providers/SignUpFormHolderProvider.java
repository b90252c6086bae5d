/*
 * Supplies a SignUpFormHolder that ToolsModule builds from the AuthHolder; a null result throws.
 */
package app.di.providers;

import app.auth.AuthHolder;
import app.auth.SignUpFormHolder;

public final class SignUpFormHolderProvider {
  public static SignUpFormHolder provide(AuthHolder authHolder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ToolsModule.instance.provideSignUpFormHolder(authHolder));
  }
}

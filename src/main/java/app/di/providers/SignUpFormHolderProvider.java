package app.di.providers;

import app.auth.AuthHolder;
import app.auth.SignUpFormHolder;

public final class SignUpFormHolderProvider implements se.a_2 {
  /**
   * Builds the SignUpFormHolder on top of the given AuthHolder, via ToolsModule.
   */
  public static SignUpFormHolder provide(AuthHolder authHolder) {
    return kd.b_2.d(ToolsModule.instance.provideSignUpFormHolder(authHolder));
  }
}

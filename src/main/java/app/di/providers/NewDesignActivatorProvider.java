package app.di.providers;

import java.util.Set;

import app.design.NewDesignActivator;

public final class NewDesignActivatorProvider implements se.a_2 {
  /**
   * Reduces a set of NewDesignActivator instances to a single one, via ToolsModule.
   */
  public static NewDesignActivator provide(Set<NewDesignActivator> features) {
    return kd.b_2.d(ToolsModule.instance.provideNewDesignActivator(features));
  }
}

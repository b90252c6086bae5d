/*
 * Supplies one NewDesignActivator that ToolsModule builds from a Set of NewDesignActivator
 * instances; a null result throws.
 */
package app.di.providers;

import java.util.Set;

import app.design.NewDesignActivator;

public final class NewDesignActivatorProvider {
  public static NewDesignActivator provide(Set<NewDesignActivator> features) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ToolsModule.instance.provideNewDesignActivator(features));
  }
}

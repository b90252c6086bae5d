/*
 * Supplies a FeedbackApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.FeedbackApi;

public final class FeedbackApiProvider {
  public static FeedbackApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideFeedbackApi(module));
  }
}

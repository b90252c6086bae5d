/*
 * Supplies an EventsApi that RemoteServicesModule builds from the RemoteServiceFactory and an
 * EventReceiver; a null module result throws.
 */
package app.di.providers;

import app.events.EventReceiver;
import app.remote.RemoteServiceFactory;
import app.remote.services.EventsApi;

public final class EventsApiProvider {
  public static EventsApi provide(RemoteServiceFactory module, EventReceiver receiver) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideEventsApi(module, receiver));
  }
}

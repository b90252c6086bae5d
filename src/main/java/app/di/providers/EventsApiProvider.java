package app.di.providers;

import app.events.EventReceiver;
import app.remote.RemoteServiceFactory;
import app.remote.services.EventsApi;

public final class EventsApiProvider implements se.a_2 {
  /**
   * Builds the EventsApi, which also receives the EventReceiver.
   */
  public static EventsApi provide(RemoteServiceFactory module, EventReceiver receiver) {
    return kd.b_2.d(RemoteServicesModule.instance.provideEventsApi(module, receiver));
  }
}

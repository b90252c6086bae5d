package com.priravik.priravik.feature.services.tracking;

// Sets the fields of TrackingService.
public interface TrackingServiceInjector {
  void injectTrackingService(TrackingService trackingService);
}

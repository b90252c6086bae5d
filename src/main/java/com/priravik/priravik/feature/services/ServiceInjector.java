package com.priravik.priravik.feature.services;

// Sets the fields of the services the service component serves.
public interface ServiceInjector {
  void injectPlaySoundService(PlaySoundService playSoundService);
}

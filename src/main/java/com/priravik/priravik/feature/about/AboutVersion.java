package com.priravik.priravik.feature.about;

import dagger.internal.Preconditions;

import se.a_2;

public final class AboutVersion implements a_2 {
  public static String getVersion() {
    // Throws NullPointerException if AboutModule.provideVersion() returns null.
    return Preconditions.checkNotNullFromProvides(AboutModule.provideVersion());
  }
}

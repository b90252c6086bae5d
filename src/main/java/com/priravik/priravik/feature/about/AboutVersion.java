/*
 * Returns the version from AboutModule.provideVersion, throwing if that provider yields null.
 */
package com.priravik.priravik.feature.about;

import dagger.internal.Preconditions;

public final class AboutVersion {
  public static String getVersion() {
    return Preconditions.checkNotNullFromProvides(AboutModule.provideVersion());
  }
}

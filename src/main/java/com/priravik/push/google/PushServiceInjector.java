/*
 * Stores the given push handler on a PushService, replacing any previous one.
 */
package com.priravik.push.google;

import push.PushHandler;

public final class PushServiceInjector {
  public static void injectPushHandler(PushService instance, PushHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }
}

/*
 * Declares the injection call HiltConfirmDriverActivity makes on its component.
 */
package com.priravik.priravik.feature.confirm_driver;

public interface ConfirmDriverActivityComponent {
  void injectConfirmDriver(ConfirmDriverActivity instance);
}

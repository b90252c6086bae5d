package com.priravik.priravik.feature.payments.account;

// The component that AccountActivity casts to; it sets the activity's fields.
public interface AccountActivityInjector {
  void injectAccountActivity(AccountActivity activity);
}

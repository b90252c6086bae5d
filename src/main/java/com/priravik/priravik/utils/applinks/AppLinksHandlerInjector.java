/*
 * Lets BaseActivity cast its generated component and inject AppIconActivity through it.
 */
package com.priravik.priravik.utils.applinks;

// Sets the fields of AppIconActivity.
public interface AppLinksHandlerInjector {
    void injectAppIconActivity(AppIconActivity appIconActivity);
}

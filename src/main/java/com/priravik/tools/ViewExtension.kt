/*
 * Skips the setter for null views and when the visibility already matches.
 */
package com.priravik.tools

import android.view.View

object ViewExtension {

    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        if (view != null && view.visibility != visibility) view.visibility = visibility
    }
}

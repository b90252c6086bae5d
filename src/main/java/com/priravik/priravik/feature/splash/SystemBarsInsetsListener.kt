/*
 * Adds the system bars' bottom inset to the view's saved bottom padding and passes the insets on
 * unchanged.
 */
package com.priravik.priravik.feature.splash

import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import extensions.ViewExtensions

internal object SystemBarsInsetsListener : (android.view.View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(view: android.view.View, insets: WindowInsetsCompat, padding: Rect): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Starting from the saved padding keeps repeated inset passes from stacking, e.g. 16 + 48
        // stays 64.
        ViewExtensions.setPaddingBottom(view, padding.bottom + systemInsets.bottom)
        return insets
    }
}

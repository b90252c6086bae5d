/*
 * Maps an avatar style to a drawable. Style is sealed, so adding a new style won't compile until
 * the when handles it.
 */
package profile

import com.priravik.base.R

object Avatar {

    sealed class Style {
        sealed class Placeholder : Style() {
            object Default : Placeholder()
        }
    }

    /**
     * The drawable shown for a user who has no avatar picture.
     */
    @JvmStatic
    fun defaultImage(style: Style): Int = when (style) {
        Style.Placeholder.Default -> R.drawable.ic_avatar_placeholder
    }
}

/*
 * Keeps two flags for the attached view. visible starts false, setVisible sets it and onStop
 * clears it; interactive starts true and only setInteractive changes it.
 */
package auth

import com.priravik.priravik.feature.core.BaseView
import com.priravik.priravik.feature.core.Presenter
import javax.inject.Inject

/** Keeps whether the attached screen is visible and may react to the user. */
class AuthPresenter @Inject constructor() : Presenter<BaseView>() {

    private var visible = false
    private var interactive = true

    /**
     * Called with no argument, it marks the view visible.
     */
    fun setVisible(visible: Boolean = true) {
        this.visible = visible
    }

    fun onStop() {
        visible = false
    }

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    fun isVisible(): Boolean = visible

    fun isInteractive(): Boolean = interactive
}

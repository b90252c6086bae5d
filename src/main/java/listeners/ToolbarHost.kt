/*
 * Toolbar controls that a host activity offers to its fragments. By default onContentScrolled
 * passes the offset straight to setToolbarAlpha, so an offset of 0.5 gives an alpha of 0.5 and
 * leaves the shadow alone.
 */
package listeners

/**
 * An activity whose toolbar follows the content of its fragments.
 */
interface ToolbarHost {

    fun setToolbarShadow(visible: Boolean)

    fun setToolbarAlpha(alpha: Float)

    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque.
     */
    fun getScrollThreshold(): Int

    /**
     * offset runs from 0 (content at the top) to 1 (scrolled past the threshold).
     */
    fun onContentScrolled(offset: Float) {
        setToolbarAlpha(offset)
    }
}

/*
 * Maps string resource ids to remote string codes; unmapped ids give null.
 */
package app.remotestring

import com.priravik.base.R

object ResourceKeyMapper {

    fun getResourceKey(resourceId: Int): String? {
        return when (resourceId) {
            R.string.AboutText -> "AboutText"
            R.string.share_string -> "Share"
            else -> null
        }
    }

}

/*
 * A null list stays null. Options with blank names are dropped, and for each id the first option
 * is kept, in the original order.
 */
package qa

import com.priravik.priravik.struct.Option

object OptionUtils {

    /** The options that can be shown: named ones, each id once. */
    @JvmStatic
    fun filterOptions(options: List<Option>?): List<Option>? =
        options?.filter { !it.name.isNullOrBlank() }?.distinctBy { it.id }
}

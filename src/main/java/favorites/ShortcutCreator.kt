/*
 * Turns saved templates into launcher shortcuts that open MainActivityV2 with the template id.
 * Each call replaces the app's whole set of dynamic shortcuts.
 */
package favorites

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.priravik.base.R
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.struct.Template

/**
 * Keeps the launcher's dynamic shortcuts in step with the favourites list: one shortcut per saved
 * trip, up to the launcher's limit, the selected one first.
 */
class ShortcutCreator(private val context: Context) {

    fun update(items: MutableList<Template>, selectedPosition: Int?) {
        // A null or out-of-range position leaves the order unchanged. Otherwise the caller's list
        // is reordered in place: for example, [A, B, C] with position 2 becomes [C, A, B].
        val selected = selectedPosition?.let { items.getOrNull(it) }
        if (selected != null) {
            items.remove(selected)
            items.add(0, selected)
        }
        val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context).coerceAtLeast(1)
        // Templates with an id of 0 or below are dropped before take, so they use no slot. Rank
        // follows list order, and the selected template gets rank 0.
        val shortcuts = items.filter { it.id > 0 }.take(max).mapIndexed { rank, template ->
            val label = template.name?.takeIf { it.isNotBlank() }
                ?: template.route?.lastOrNull()?.address?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.Ride)
            // The label falls back from the template's name, to the address of the last route
            // point, to the Ride string.
            ShortcutInfoCompat.Builder(context, "favorite_${template.id}")
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_template))
                .setIntent(Intent(context, MainActivityV2::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra(MainActivityV2.EXTRA_FAVORITE_ID, template.id))
                .setRank(rank)
                .build()
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}

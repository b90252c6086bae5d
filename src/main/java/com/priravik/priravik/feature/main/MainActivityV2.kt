/*
 * Puts the favourites section into the main container once, finds it again by tag, and answers its
 * callbacks mostly by forwarding them to MainActivityHelper as actions or orders. A favourite id
 * from a launcher shortcut starts an order the way a tap does, whether it comes at first creation
 * or in a later intent. Toolbar shadow, opacity and scroll threshold are given in density-scaled
 * pixels.
 */
package com.priravik.priravik.feature.main

import analytics.MainAnalytics
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.priravik.base.R
import com.priravik.priravik.feature.main.favorites.FavoritesFragment
import com.priravik.priravik.utils.applinks.DeepLinkIntentFactory
import favorites.FavoritesCallbacks
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.ToolbarHost

/**
 * The main screen: shows the favourites section and serves its requests.
 */
class MainActivityV2 : Hilt_MainActivity(), FavoritesCallbacks, MainCallbacks, ToolbarHost {

    @Inject
    lateinit var mainAnalytics: MainAnalytics

    @Inject
    lateinit var mainActivityHelper: MainActivityHelper

    /**
     * Looked up on every access, so it is null until the fragment is added and follows the
     * instance restored after recreation.
     */
    private val section: FavoritesCallbacksHolder?
        get() = supportFragmentManager.findFragmentByTag(TAG_FAVORITES) as? FavoritesCallbacksHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on first creation: after recreation the FragmentManager restores the fragment, and
        // the starting intent has already been handled.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainer, FavoritesFragment(), TAG_FAVORITES)
                .commit()
            handleShortcut(intent)
            // A link that came through the splash opens its screen above this one, with its extras.
            intent.data?.let { DeepLinkIntentFactory.create(this, it) }?.let { startActivity(it.setData(intent.data).putExtras(intent)) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleShortcut(intent)
    }

    /**
     * A favourite's launcher shortcut (ShortcutCreator) starts its order.
     */
    private fun handleShortcut(intent: Intent?) {
        // A missing extra reads as 0, so only a positive id starts an order.
        val favoriteId = intent?.getLongExtra(EXTRA_FAVORITE_ID, 0L) ?: 0L
        if (favoriteId > 0) onFavoriteClick(favoriteId, -1)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No section (null) and true both go on to the default handling; only false, meaning the
        // section consumed back, stops it.
        if (section?.onBackPressed() != false) super.onBackPressed()
    }

    override fun onAddClick(id: Int) {
        // Any id other than the address button is sent as "trip".
        val type = if (id == R.id.fab_add_address) "address" else "trip"
        mainActivityHelper.handOver(this, MainActivityHelper.ACTION_ADD_FAVORITE, "type" to type)
    }

    override fun onFavoriteClick(routeId: Long, position: Int) {
        launch { mainActivityHelper.createOrderFromFavorite(routeId, position) }
    }

    override fun openTemplate(id: Long) {
        mainActivityHelper.handOver(this, MainActivityHelper.ACTION_OPEN_TEMPLATE, EXTRA_FAVORITE_ID to id)
    }

    override fun openSection(name: String) {
        mainActivityHelper.handOver(this, MainActivityHelper.ACTION_OPEN_SECTION, "section" to name)
    }

    override fun setToolbarShadow(visible: Boolean) {
        // 4dp in pixels, e.g. 8 at density 2.0.
        supportActionBar?.elevation = if (visible) 4 * resources.displayMetrics.density else 0f
    }

    override fun setToolbarAlpha(alpha: Float) {
        val background = ColorDrawable(ContextCompat.getColor(this, R.color.Primary))
        // Clamped to 0..1, then scaled and truncated, e.g. 0.5 gives 127 and 1.4 gives 255.
        background.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
        supportActionBar?.setBackgroundDrawable(background)
    }

    /**
     * 100dp in pixels, truncated, e.g. 250 at density 2.5.
     */
    override fun getScrollThreshold(): Int = (100 * resources.displayMetrics.density).toInt()

    companion object {
        const val EXTRA_FAVORITE_ID = "favoriteId"
        private const val TAG_FAVORITES = "favorites"
    }
}

/*
 * Binds the favorites screen and its three included layouts. bind finds each include by id and
 * hands that view to the include's own bind, so each nested binding's root is the include itself.
 * Each nested bind casts its root, to LinearLayout or ShimmerLayout, and the outer root must be a
 * CoordinatorLayout. The list is a RecyclerViewEmptySupport.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.leinardi.android.speeddial.SpeedDialView
import com.priravik.base.R
import com.priravik.priravik.ui.widgets.RecyclerViewEmptySupport
import com.priravik.priravik.ui.widgets.ShimmerLayout

/**
 * View binding of layout/fragment_favorites.xml.
 */
class FragmentFavoritesBinding private constructor(
    val root: CoordinatorLayout,
    val llRoot: LinearLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerViewEmptySupport,
    val emptyLayout: LayoutFavoritesEmptyBinding,
    val unauthorized: LayoutFavoritesUnauthorizedBinding,
    val shimmerEmpty: LayoutFavoritesShimmerBinding,
    val speedDial: SpeedDialView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFavoritesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoritesBinding {
            // The parent only supplies layout params here; attaching happens through addView when
            // asked.
            val root = inflater.inflate(R.layout.fragment_favorites, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Nested bindings are built while the outer constructor's arguments are evaluated, so a
         * failed cast in any include stops the whole bind.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFavoritesBinding(
            view as CoordinatorLayout,
            view.findViewById(R.id.llRoot),
            view.findViewById(R.id.swipeRefresh),
            view.findViewById(R.id.recyclerView),
            LayoutFavoritesEmptyBinding.bind(view.findViewById(R.id.emptyLayout)),
            LayoutFavoritesUnauthorizedBinding.bind(view.findViewById(R.id.unauthorized)),
            LayoutFavoritesShimmerBinding.bind(view.findViewById(R.id.shimmerEmpty)),
            view.findViewById(R.id.speedDial)
        )
    }
}

/**
 * View binding of layout/layout_favorites_empty.xml.
 */
class LayoutFavoritesEmptyBinding private constructor(
    val root: LinearLayout,
    val image: ImageView,
    val text: TextView
) {
    /**
     * Has only bind, so this binding is always built from a view that is already inflated.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutFavoritesEmptyBinding(view as LinearLayout, view.findViewById(R.id.image), view.findViewById(R.id.text))
    }
}

/**
 * View binding of layout/layout_favorites_unauthorized.xml.
 */
class LayoutFavoritesUnauthorizedBinding private constructor(
    val root: LinearLayout,
    val image: ImageView,
    val text: TextView,
    val button: Button
) {
    /**
     * Same pattern for the unauthorized include, with a button alongside the image and text.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutFavoritesUnauthorizedBinding(view as LinearLayout, view.findViewById(R.id.image),
            view.findViewById(R.id.text), view.findViewById(R.id.button))
    }
}

/**
 * View binding of layout/layout_favorites_shimmer.xml.
 */
class LayoutFavoritesShimmerBinding private constructor(
    val root: ShimmerLayout,
    val contentView: LinearLayout
) {
    companion object {
        /**
         * contentView is looked up under the ShimmerLayout root; the cast fails if the include's
         * root is any other view.
         */
        @JvmStatic
        fun bind(view: View) = LayoutFavoritesShimmerBinding(view as ShimmerLayout, view.findViewById(R.id.contentView))
    }
}

/*
 * Inflates or wraps the splash layout and looks up each child once by id, so callers reach its
 * views through typed fields. inflate always goes through bind, and bind requires a FrameLayout
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.priravik.base.R

/**
 * View binding of layout/activity_splash.xml.
 */
class ActivitySplashBinding private constructor(
    val root: FrameLayout,
    val containerView: FrameLayout,
    val backgroundView: View,
    val logoView: ImageView,
    val customSplashView: ImageView,
    val bottomView: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySplashBinding {
            // Inflated unattached, so the parent still supplies layout params; attaching is then
            // an explicit addView.
            val root = inflater.inflate(R.layout.activity_splash, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * containerView is the root itself, passed twice; a root of another class fails the cast.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySplashBinding(
            view as FrameLayout,
            view,
            view.findViewById(R.id.backgroundView),
            view.findViewById(R.id.logoView),
            view.findViewById(R.id.customSplashView),
            view.findViewById(R.id.bottomView)
        )
    }
}

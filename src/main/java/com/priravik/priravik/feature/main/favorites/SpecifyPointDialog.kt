/*
 * The points go into the fragment arguments through newInstance, together with the Callback. A tap
 * reports only the row's index, which matches the point's index in the list that was given.
 */
package com.priravik.priravik.feature.main.favorites

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.priravik.base.R
import com.priravik.priravik.struct.route_meta.RoutePoint

/**
 * Lists the points of a favourite's route and reports the one the user picks.
 */
class SpecifyPointDialog : AppCompatDialogFragment() {

    interface Callback {
        fun onPointSelected(pointIndex: Int)
    }

    /**
     * Set only by newInstance; a dialog built any other way reports nothing.
     */
    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is not saved with the state, so a recreated dialog has nobody to report to.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val points = arguments?.getParcelableArrayList<RoutePoint>(ARG_POINTS).orEmpty()
        // A blank or null address shows the point's 1-based number instead, e.g. a blank second
        // point reads "2"; rows keep the points' order.
        val labels = points.mapIndexed { index, point -> point.address?.takeIf { it.isNotBlank() } ?: "${index + 1}" }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.favorites_specify_point)
            .setItems(labels.toTypedArray()) { _, which -> callback?.onPointSelected(which) }
            .setNegativeButton(R.string.No, null)
            .create()
    }

    companion object {
        private const val ARG_POINTS = "points"

        fun newInstance(callback: Callback, points: List<RoutePoint>): SpecifyPointDialog {
            val dialog = SpecifyPointDialog()
            dialog.callback = callback
            dialog.arguments = bundleOf(ARG_POINTS to ArrayList(points))
            return dialog
        }
    }
}

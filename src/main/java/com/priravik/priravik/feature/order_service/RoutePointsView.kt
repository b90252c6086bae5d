/*
 * Shows one text row per route index and creates rows on demand, so any index can be set first.
 */
package com.priravik.priravik.feature.order_service

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.priravik.priravik.struct.RoutePointResponse

/** The route's points, one address line each; rows are added as points arrive. */
class RoutePointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    private fun row(index: Int): TextView {
        // Adds empty rows up to index, e.g. setting index 2 in an empty view makes rows 0, 1 and
        // 2.
        while (childCount <= index) {
            addView(TextView(context).apply { textSize = 16f })
        }
        return getChildAt(index) as TextView
    }

    fun setPoint(index: Int, point: RoutePointResponse) {
        row(index).text = point.address
    }

    fun clearPoint(index: Int) {
        // Clearing an index past the last row adds nothing; existing rows are emptied but kept.
        if (index < childCount) row(index).text = null
    }
}

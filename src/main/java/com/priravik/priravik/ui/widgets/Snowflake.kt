/*
 * Places one randomly sized, rotated snowflake image at a random spot in a parent and drifts it
 * down and right on each move call, wrapping at the screen bounds. Its random scale, from 0.5 to
 * 1, sets its size, opacity and speed together: larger scale means smaller, fainter and slower.
 */
package com.priravik.priravik.ui.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.priravik.base.R
import java.util.Random

class Snowflake(context: Context, private val screenW: Float, private val screenH: Float, parent: ViewGroup) {

    private val snowflakeDrawables = intArrayOf(R.drawable.ic_snowflake_2, R.drawable.ic_snowflake_1)
    private val image: ImageView = ImageView(context)
    private var scale = 0.7f
    private val fallSpeed = 6
    private val driftSpeed = 4
    private var spin = Random().nextFloat() * 0.6f - 0.3f

    init {
        scale = Random().nextFloat() * 0.5f + 0.5f

        image.setImageResource(snowflakeDrawables[Random().nextInt(2)])
        // addView comes before sizing because the image has no layout params until the parent
        // assigns defaults on add.
        parent.addView(image)

        image.layoutParams.height = (Random().nextFloat() * screenH * 0.01 / scale).toInt()
        image.layoutParams.width = (Random().nextFloat() * screenH * 0.01 / scale).toInt()
        image.alpha = (1 - scale * 0.7).toFloat()

        image.translationX = (Random().nextFloat() * screenW)
        image.translationY = (Random().nextFloat() * screenH)
        image.rotation = (Random().nextFloat() * 360)
    }

    fun move() {
        // The speed factor is 1 - scale*0.7; a scale of 0.5 gives 0.65, which is 3.9 px down and
        // 2.6 px right per call.
        image.translationY = (image.translationY + fallSpeed * (1 - scale * 0.7)).toFloat()
        image.translationX = (image.translationX + driftSpeed * (1 - scale * 0.7)).toFloat()

        if (image.translationY > screenH) {
            image.translationY -= screenH
        }

        if (image.translationX > screenW) {
            image.translationX -= screenW
        }

        image.rotation += spin * 5
    }
}

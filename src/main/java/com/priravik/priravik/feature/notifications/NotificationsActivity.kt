/*
 * Builds its view in code, a vertical LinearLayout inside a ScrollView, and fills it with one
 * TextView per listed push message. The list is rebuilt from PrefsLocalDataSource on every start,
 * so it is current each time the screen comes back into view.
 */
package com.priravik.priravik.feature.notifications

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.storage.PrefsLocalDataSource
import com.priravik.base.R
import kotlinx.coroutines.launch

/**
 * The in-app list of push messages (the listed ones, newest first), opened from a notification.
 */
class NotificationsActivity : AppCompatActivity() {

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.notifications_title)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            val messages = PrefsLocalDataSource(this@NotificationsActivity).getPushMessages().orEmpty().filter { it.isListed }
            // Cleared first so that a restart does not add the same rows twice.
            list.removeAllViews()
            messages.forEach { message ->
                list.addView(TextView(this@NotificationsActivity).apply {
                    // Title and text go on separate lines; either may be missing, and a message
                    // with neither gives an empty row.
                    text = listOfNotNull(message.params?.title, message.text).joinToString("\n")
                    setPadding(32, 24, 32, 24)
                })
            }
        }
    }
}

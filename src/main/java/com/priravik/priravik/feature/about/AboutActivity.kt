/*
 * Screen whose whole content is a TextView built in code, holding the string
 * AboutVersion.getVersion() returns.
 */
package com.priravik.priravik.feature.about

import android.os.Bundle
import android.widget.TextView

/** Shows the app's version. */
class AboutActivity : HiltAboutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = AboutVersion.getVersion() })
    }
}

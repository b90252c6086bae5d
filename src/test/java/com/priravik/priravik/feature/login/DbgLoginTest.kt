package com.priravik.priravik.feature.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import receivers.NetworkManager

@RunWith(RobolectricTestRunner::class)
class DbgLoginTest {
    @Test
    fun dbg() {
        val app = RuntimeEnvironment.getApplication()
        val out = StringBuilder()
        out.append("assets: " + runCatching { app.assets.list("countries")?.toList() } + "\n")
        out.append("open: " + runCatching { app.assets.open("countries/de.png").use { android.graphics.BitmapFactory.decodeStream(it) } } + "\n")
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        out.append("before: " + NetworkManager(app).isConnected() + " " + cm.activeNetwork + "\n")
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        out.append("after: " + NetworkManager(app).isConnected() + "\n")
        java.io.File("/tmp/dbg/out.txt").writeText(out.toString())
    }
}

package com.priravik.tools

import android.content.Context

/** Reads the mobile cell the device is in. */
class MobileCellHelper(private val context: Context)

package com.priravik.tools

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

object DeviceInfo {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** Mobile country code of the network, else of the SIM, else of the configuration. */
    @JvmStatic
    fun getMCC(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator = tm?.networkOperator?.takeIf { it.length >= 3 } ?: tm?.simOperator?.takeIf { it.length >= 3 }
        return operator?.substring(0, 3) ?: context.resources.configuration.mcc.takeIf { it != 0 }?.toString()
    }
}

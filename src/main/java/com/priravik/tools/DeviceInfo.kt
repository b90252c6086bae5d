/*
 * Reads country codes from TelephonyManager, each with fallbacks. A missing telephony service just
 * moves on to the next source.
 */
package com.priravik.tools

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object DeviceInfo {

    /** The SIM's country ISO code in upper case (as CountryInfo.code holds it), else the network's; empty when neither is known. */
    @JvmStatic
    fun getSimCountryIso(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Example: an empty SIM iso and a network iso of "de" give "DE". Locale.ROOT keeps the
        // letters stable under locales such as Turkish.
        return (tm?.simCountryIso?.takeIf { it.isNotEmpty() } ?: tm?.networkCountryIso).orEmpty().uppercase(Locale.ROOT)
    }

    /** Mobile country code of the network, else of the SIM, else of the configuration. */
    @JvmStatic
    fun getMCC(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The first three digits of an operator code are its MCC, so shorter codes are skipped.
        val operator = tm?.networkOperator?.takeIf { it.length >= 3 } ?: tm?.simOperator?.takeIf { it.length >= 3 }
        // A configuration mcc of 0 means unset and yields null.
        return operator?.substring(0, 3) ?: context.resources.configuration.mcc.takeIf { it != 0 }?.toString()
    }
}

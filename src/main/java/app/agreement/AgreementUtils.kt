/*
 * Helpers for the agreement screen: they pick the action button label from the flow and open a
 * link, falling back to an error toast.
 */
package app.agreement

import android.content.Context
import app.extensions.openUrl
import app.notification.FeatureUtils
import app.ui.ToastHelper
import com.priravik.base.R

fun getButtonText(flow: AgreementFlow, context: Context) = when (flow) {
    AgreementFlow.NORMAL -> if (FeatureUtils.isSetPriceEnabled()) {
        context.getString(R.string.SetPrice)
    } else {
        context.getString(R.string.DoOrder)
    }
    AgreementFlow.AGREEMENT_PANEL -> context.getString(R.string.next2)
    AgreementFlow.AGREEMENT_ON_MAIN -> context.getString(R.string.ConfirmRentCarAgreement)
    AgreementFlow.UNKNOWN -> context.getString(R.string.mdash)
}

fun openUrlOrShowError(url: String, context: Context) {
    // A blank URL never reaches openUrl, and both a blank URL and a false result from openUrl show
    // the generic error toast.
    if (url.isBlank() || !openUrl(context, url, true)) {
        ToastHelper.show(context, R.string.ProgramErrorMsg, false)
    }
}

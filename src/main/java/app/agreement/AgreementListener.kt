/*
 * Callback that receives an agreement result, which may be null.
 */
package app.agreement

import app.domain.AgreementResult

interface AgreementListener {
    fun onAgreementResult(result: AgreementResult?)
}

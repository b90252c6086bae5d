/*
 * Lists the agreement flows; each value picks the confirm button label.
 */
package app.agreement

enum class AgreementFlow {
    UNKNOWN,
    NORMAL,
    AGREEMENT_PANEL,
    AGREEMENT_ON_MAIN
}

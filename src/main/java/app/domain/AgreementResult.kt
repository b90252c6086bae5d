package app.domain

/** Outcome of the agreement step: whether the user accepted it. */
data class AgreementResult(val accepted: Boolean = false)

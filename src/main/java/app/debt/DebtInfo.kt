package app.debt

import com.priravik.priravik.struct.debt.DebtDetailsResponse
import com.priravik.priravik.struct.debt.DebtInfoResponse

/** The account's debt. */
interface DebtInfo

/** Loads the debt with [load] each time it is asked. */
class DebtInfoProvider(val load: suspend () -> DebtInfoResponse) : DebtInfo

/** The details of the account's debt. */
interface DebtDetails

/** Loads the debt details with [load] each time they are asked. */
class DebtDetailsProvider(val load: suspend () -> DebtDetailsResponse) : DebtDetails

/*
 * A Kaspro wallet account: its id, registration state and balance.
 */
package com.priravik.priravik.struct.kaspro

class KasproAccount(
    val accountId: Int? = null,
    val status: KasproAccountState? = null,
    val balance: Double? = null,
)

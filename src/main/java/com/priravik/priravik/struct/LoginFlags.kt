package com.priravik.priravik.struct

/** Flags the server gives a signed-in account. */
data class LoginFlags(
    val needShowPromo: Boolean? = null,
    val isCardAllowed: Boolean? = null,
    val showNewDesign: Boolean? = null
)

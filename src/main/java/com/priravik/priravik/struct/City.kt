package com.priravik.priravik.struct

/** A city the server serves, as getCity returns it. */
data class City(
    val id: Int? = null,
    val name: String? = null
)

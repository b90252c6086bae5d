/*
 * Holds a debt answer: the amount as text, and its itemised lines.
 */
package com.priravik.priravik.struct.debt

import com.priravik.priravik.struct.KeyValue

class DebtInfoResponse(
    val debt: String? = null,
    val message: String? = null,
)

/**
 * The lines of the debt as key and display-text pairs.
 */
class DebtDetailsResponse(
    val items: List<KeyValue>? = null,
)

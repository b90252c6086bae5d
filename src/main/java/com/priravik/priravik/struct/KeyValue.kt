package com.priravik.priravik.struct

/**
 * A server key with its display text: ticket types, cancel reasons, price lines.
 */
class KeyValue(
    var key: String? = null,
    var value: String? = null,
)

/*
 * Wraps the list of call types as key and display-text pairs.
 */
package com.priravik.priravik.struct.status

import com.priravik.priravik.struct.KeyValue

class CallTypesResponse(
    val types: List<KeyValue>? = null,
)

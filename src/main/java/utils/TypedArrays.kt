/*
 * Runs a block over a TypedArray and recycles the array in finally, so it is recycled even when
 * the block throws.
 */
package utils

import android.content.res.TypedArray

/** Reads the attributes in block, then recycles the array. */
inline fun <T> TypedArray.parse(block: TypedArray.() -> T): T {
    try {
        return block()
    } finally {
        recycle()
    }
}

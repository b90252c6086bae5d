/*
 * Declares the sign-in abstraction and the factory type that builds its options from a nullable
 * debug wrapper.
 */
package app.auth

import app.debug.DebugManagerWrapper

/** A way of signing in. */
interface AuthFlow {

    class Options {

        /** Makes the sign-in options; debug settings may override them. */
        class Factory(private val debugManager: DebugManagerWrapper?)
    }
}

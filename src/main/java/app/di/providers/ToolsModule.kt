/*
 * Provider functions that build tool objects from their inputs; every NewDesignActivator in the
 * injected set is wrapped into one CompositeNewDesignActivator.
 */
package app.di.providers

import android.content.Context
import app.auth.AuthHolder
import app.auth.SignUpFormHolder
import app.design.CompositeNewDesignActivator
import app.design.NewDesignActivator
import com.priravik.tools.MobileCellHelper

object ToolsModule {
    /**
     * Lets Java reach the singleton as a static field.
     */
    @JvmField val instance = this

    fun provideMobileCellHelper(context: Context) = MobileCellHelper(context)

    fun provideNewDesignActivator(features: Set<@JvmSuppressWildcards NewDesignActivator>): NewDesignActivator =
        CompositeNewDesignActivator(features)

    fun provideSignUpFormHolder(authHolder: AuthHolder) = SignUpFormHolder(authHolder)
}

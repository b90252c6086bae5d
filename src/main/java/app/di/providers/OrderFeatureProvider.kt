/*
 * Builds the order feature by passing the context and interactors unchanged into OrderFeatureImpl,
 * which is returned as OrderFeature. The provider keeps no state, and each call creates a new
 * implementation.
 */
package app.di.providers

import android.content.Context
import app.address.AddressInteractor
import app.debug.DebugManagerWrapper
import app.agreement.NewDesignState
import app.orderform.OrderFeature
import app.orderform.OrderFeatureImpl
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.OrderFlow
import app.orders.SettingsInteractor
import app.orders.SuggestAddressInteractor
import app.orders.TripsInteractor

object OrderFeatureProvider {
    @JvmField val instance = this
    fun provideOrderFeature(
        context: Context,
        authInteractor: AuthInteractor,
        settingsInteractor: SettingsInteractor,
        suggestAddressInteractor: SuggestAddressInteractor,
        orderInteractor: OrderFlow,
        tripsInteractor: TripsInteractor,
        navigateInteractor: NavigateInteractor,
        addressInteractor: AddressInteractor,
        debugManagerWrapper: DebugManagerWrapper,
        newOrderController: NewDesignState
    ): OrderFeature {
        // Because the arguments are named, settingsInteractor and authInteractor still bind to the
        // right parameters even though they are listed in a different order from the function's
        // parameters. The OrderFlow is passed as orderInteractor, and the NewDesignState as
        // newOrderController.
        return OrderFeatureImpl(
            context = context,
            settingsInteractor = settingsInteractor,
            authInteractor = authInteractor,
            suggestAddressInteractor = suggestAddressInteractor,
            orderInteractor = orderInteractor,
            tripsInteractor = tripsInteractor,
            navigateInteractor = navigateInteractor,
            addressInteractor = addressInteractor,
            debugManagerWrapper = debugManagerWrapper,
            newOrderController = newOrderController
        )
    }
}

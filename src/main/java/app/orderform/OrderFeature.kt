/*
 * Declares the order form as a Feature, with an implementation that receives its interactors, the
 * debug manager wrapper and the new design state through its constructor. It keeps them as private
 * fields and adds no members of its own, so the OrderFlow is held as orderInteractor and the
 * NewDesignState as newOrderController.
 */
package app.orderform

import android.content.Context
import app.address.AddressInteractor
import app.agreement.NewDesignState
import app.debug.DebugManagerWrapper
import app.features.Feature
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.OrderFlow
import app.orders.SettingsInteractor
import app.orders.SuggestAddressInteractor
import app.orders.TripsInteractor

/** The order form. */
interface OrderFeature : Feature

class OrderFeatureImpl(
    private val context: Context,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val suggestAddressInteractor: SuggestAddressInteractor,
    private val orderInteractor: OrderFlow,
    private val tripsInteractor: TripsInteractor,
    private val navigateInteractor: NavigateInteractor,
    private val addressInteractor: AddressInteractor,
    private val debugManagerWrapper: DebugManagerWrapper,
    private val newOrderController: NewDesignState
) : OrderFeature

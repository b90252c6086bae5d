/*
 * Supplies feature objects to a dependency graph through Kotlin singleton objects, one per feature
 * area. Each provide method takes the collaborators its feature depends on and returns a new
 * object on every call. The modules hold no state of their own, so their methods can be called in
 * any order, and whether a result is shared is up to the caller.
 */
package app.di.providers

import android.content.Context
import app.agreement.NewDesignState
import app.auth.AuthFlow
import app.cities.OperatingCitiesRepository
import app.data.AuthTokenStorage
import app.debug.DebugManagerWrapper
import app.features.Feature
import app.images.PictureCache
import app.orders.AuthInteractor
import app.orders.CarInteractor
import app.orders.ClearBackStackNotifier
import app.orders.DeliveryIncomeNotifier
import app.orders.JointTripInteractor
import app.orders.JointTripUseCase
import app.orders.NeedToUpdateInteractor
import app.orders.OfferCategoryInteractor
import app.orders.OrderCarInteractor
import app.orders.OrderCreationInteractor
import app.orders.OrderFlow
import app.orders.OrderPaymentNotifier
import app.orders.PaymentCardInteractor
import app.orders.PurchaseErrorSoundProvider
import app.orders.SessionInteractor
import app.orders.TariffListInteractor
import app.orders.TariffsInteractor
import app.orders.TicketsInteractor
import app.orders.TripsInteractor
import app.permissions.CellPermissionListener
import com.priravik.priravik.api.Authorization
import com.priravik.priravik.feature.joint_trip.JointTripFeature
import com.priravik.priravik.feature.main.MainFeature
import com.priravik.tools.remoteconfig.RemoteConfigManager

object AuthFlowModule {
    @JvmField val instance = this

    /**
     * Builds a new AuthFlow.Options.Factory around the given debug manager on each call; nothing
     * is cached, so two calls give two factories.
     */
    fun provideAuthFlowOptionsFactory(debugManager: DebugManagerWrapper) = AuthFlow.Options.Factory(debugManager)
}

object CommonFeatureModule {
    @JvmField val instance = this

    /**
     * Returns a new anonymous Feature on every call; the object expression declares no members, so
     * it compiles only while Feature has no abstract members.
     */
    fun provideCommonFeature(
        context: Context, authInteractor: AuthInteractor,
        addPurchaseErrorSoundEnabledProvider: PurchaseErrorSoundProvider, orderPaymentNotifier: OrderPaymentNotifier,
        orderFlow: OrderFlow, tripsInteractor: TripsInteractor, ticketsInteractor: TicketsInteractor,
        operatingCitiesRepository: OperatingCitiesRepository, debugManager: DebugManagerWrapper,
        isNewDesign: NewDesignState
    ): Feature = object : Feature {}
}

object PushFeatureModule {
    @JvmField val instance = this

    /**
     * Has exactly the same parameter list as provideCommonFeature, so any graph that can satisfy
     * one can satisfy the other.
     */
    fun providePushFeature(
        context: Context, authInteractor: AuthInteractor,
        addPurchaseErrorSoundEnabledProvider: PurchaseErrorSoundProvider, orderPaymentNotifier: OrderPaymentNotifier,
        orderFlow: OrderFlow, tripsInteractor: TripsInteractor, ticketsInteractor: TicketsInteractor,
        operatingCitiesRepository: OperatingCitiesRepository, debugManager: DebugManagerWrapper,
        isNewDesign: NewDesignState
    ): Feature = object : Feature {}
}

object MainFeatureModule {
    @JvmField val instance = this

    /**
     * Needs the widest set of collaborators in this file, including token storage, remote config
     * and Authorization, and returns a new MainFeature object each call.
     */
    fun provideMainFeature(
        context: Context, authTokenStorage: AuthTokenStorage, authInteractor: AuthInteractor,
        orderPaymentNotifier: OrderPaymentNotifier, orderFlow: OrderFlow,
        clearBackStackNotification: ClearBackStackNotifier, tripsInteractor: TripsInteractor,
        ticketsInteractor: TicketsInteractor, needToUpdateInteractor: NeedToUpdateInteractor,
        tariffsInteractor: TariffListInteractor, cellPermissionListener: CellPermissionListener,
        newDeliveryIncomeNotifier: DeliveryIncomeNotifier, carInteractor: CarInteractor,
        offerCategoryInteractor: OfferCategoryInteractor, paymentCardInteractor: PaymentCardInteractor,
        orderCarInteractor: OrderCarInteractor, isNewDesign: NewDesignState,
        remoteConfigManager: RemoteConfigManager, debugManager: DebugManagerWrapper, authorization: Authorization
    ): MainFeature = object : MainFeature {}
}

object JointTripModule {
    @JvmField val instance = this

    /**
     * Takes TariffsInteractor rather than the TariffListInteractor given to provideMainFeature, so
     * the graph must be able to supply both tariff types.
     */
    fun provideJointTripFeature(
        context: Context, pictureCache: PictureCache, jointTripInteractor: JointTripInteractor,
        tripsInteractor: TripsInteractor, jointTripUseCase: JointTripUseCase,
        tariffsInteractor: TariffsInteractor, ticketsInteractor: TicketsInteractor,
        orderCreationInteractor: OrderCreationInteractor, sessionInteractor: SessionInteractor
    ): JointTripFeature = object : JointTripFeature {}
}

/*
 * Supplies one client object per server API area to the dependency graph. Each client is built
 * from a RemoteServiceFactory, and some also take a collaborator such as the token repository, a
 * cache or another API. Every provide method returns a new object on each call, and the module
 * keeps no state, so any sharing is decided by the graph. A few providers take another provider's
 * output, which fixes the build order: settings must exist before order options, and routes before
 * route planning.
 */
package app.di.providers

import app.cache.MemoryCache
import app.data.TariffsManager
import app.debug.DebugManagerWrapper
import app.events.EventReceiver
import app.orders.NeedToUpdateInteractor
import app.remote.AuthTokenRepository
import app.remote.RemoteServiceFactory
import app.remote.RemoteServiceSettings
import app.remote.services.AccountApi
import app.remote.services.AddressApi
import app.remote.services.AuctionApi
import app.remote.services.AuthApi
import app.remote.services.BonusApi
import app.remote.services.CardsApi
import app.remote.services.ChatApi
import app.remote.services.CityApi
import app.remote.services.ConfigApi
import app.remote.services.ContactsApi
import app.remote.services.DeliveryApi
import app.remote.services.DocumentsApi
import app.remote.services.DriverApi
import app.remote.services.EventsApi
import app.remote.services.FavoritesApi
import app.remote.services.FeedbackApi
import app.remote.services.GeoApi
import app.remote.services.HistoryApi
import app.remote.services.LocalizationApi
import app.remote.services.LogsApi
import app.remote.services.MessagesApi
import app.remote.services.NotificationsApi
import app.remote.services.OrderOptionsApi
import app.remote.services.OrdersApi
import app.remote.services.PaymentApi
import app.remote.services.ProfileApi
import app.remote.services.PromoApi
import app.remote.services.RatingApi
import app.remote.services.ReferralApi
import app.remote.services.RouteApi
import app.remote.services.RoutePlanningApi
import app.remote.services.ScheduleApi
import app.remote.services.SessionApi
import app.remote.services.SettingsApi
import app.remote.services.SupportApi
import app.remote.services.SurveyApi
import app.remote.services.TariffsApi
import app.remote.services.TicketsApi
import app.remote.services.TipsApi
import app.remote.services.TrackingApi
import app.remote.services.UpdateApi
import app.remote.services.VehicleApi
import app.remote.services.WalletApi
import app.settings.SettingsRepository
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.joint_trip.JointTripBookingApi
import com.priravik.priravik.feature.joint_trip.JointTripOffersApi
import com.priravik.priravik.feature.joint_trip.JointTripSearchApi
import com.priravik.tools.remoteconfig.RemoteConfigManager

/** Builds the server's services; they get their calls with the server. */
object RemoteServicesModule {
    /**
     * Exposed as a static field so that Java wiring can reach the singleton as
     * RemoteServicesModule.instance.
     */
    @JvmField val instance = this

    /**
     * Shows the basic shape: the factory is the only input and the result is a new anonymous
     * AccountApi. Most providers below follow this pattern and differ only in the interface they
     * return.
     */
    fun provideAccountApi(module: RemoteServiceFactory): AccountApi = object : AccountApi {}
    fun provideAddressApi(module: RemoteServiceFactory): AddressApi = object : AddressApi {}
    fun provideAuctionApi(module: RemoteServiceFactory): AuctionApi = object : AuctionApi {}
    /**
     * Takes an AuthTokenRepository as well as the factory. provideSessionApi takes the same type,
     * so the graph must be able to hand a repository to both the auth and the session clients.
     */
    fun provideAuthApi(module: RemoteServiceFactory, authTokenRepository: AuthTokenRepository): AuthApi = object : AuthApi {}
    fun provideBonusApi(module: RemoteServiceFactory): BonusApi = object : BonusApi {}
    fun provideCardsApi(module: RemoteServiceFactory): CardsApi = object : CardsApi {}
    fun provideChatApi(module: RemoteServiceFactory): ChatApi = object : ChatApi {}
    fun provideCityApi(module: RemoteServiceFactory): CityApi = object : CityApi {}
    /**
     * The only provider here that takes a RemoteConfigManager; in NetworkModule that type comes
     * from provideRemoteConfigManager, which layers debug items over remote values.
     */
    fun provideConfigApi(module: RemoteServiceFactory, remoteConfig: RemoteConfigManager): ConfigApi = object : ConfigApi {}
    fun provideContactsApi(module: RemoteServiceFactory): ContactsApi = object : ContactsApi {}
    fun provideDeliveryApi(module: RemoteServiceFactory): DeliveryApi = object : DeliveryApi {}
    fun provideDocumentsApi(module: RemoteServiceFactory): DocumentsApi = object : DocumentsApi {}
    fun provideDriverApi(module: RemoteServiceFactory): DriverApi = object : DriverApi {}
    /**
     * Also takes an EventReceiver, so the graph must build a receiver before it can produce
     * EventsApi.
     */
    fun provideEventsApi(module: RemoteServiceFactory, receiver: EventReceiver): EventsApi = object : EventsApi {}
    fun provideFavoritesApi(module: RemoteServiceFactory): FavoritesApi = object : FavoritesApi {}
    fun provideFeedbackApi(module: RemoteServiceFactory): FeedbackApi = object : FeedbackApi {}
    fun provideGeoApi(module: RemoteServiceFactory): GeoApi = object : GeoApi {}
    fun provideHistoryApi(module: RemoteServiceFactory): HistoryApi = object : HistoryApi {}
    /**
     * The three joint-trip clients use interfaces from the joint-trip feature package rather than
     * app.remote.services, yet take the same factory as every other service here.
     */
    fun provideJointTripBookingApi(module: RemoteServiceFactory): JointTripBookingApi = object : JointTripBookingApi {}
    fun provideJointTripOffersApi(module: RemoteServiceFactory): JointTripOffersApi = object : JointTripOffersApi {}
    fun provideJointTripSearchApi(module: RemoteServiceFactory): JointTripSearchApi = object : JointTripSearchApi {}
    fun provideLocalizationApi(module: RemoteServiceFactory): LocalizationApi = object : LocalizationApi {}
    fun provideLogsApi(module: RemoteServiceFactory): LogsApi = object : LogsApi {}
    fun provideMessagesApi(module: RemoteServiceFactory): MessagesApi = object : MessagesApi {}
    fun provideNotificationsApi(module: RemoteServiceFactory): NotificationsApi = object : NotificationsApi {}
    /**
     * Depends on a SettingsApi, so the graph must build it with provideSettingsApi before it can
     * produce OrderOptionsApi.
     */
    fun provideOrderOptionsApi(module: RemoteServiceFactory, settingsApi: SettingsApi): OrderOptionsApi = object : OrderOptionsApi {}
    fun provideOrdersApi(module: RemoteServiceFactory): OrdersApi = object : OrdersApi {}
    fun providePaymentApi(module: RemoteServiceFactory): PaymentApi = object : PaymentApi {}
    /**
     * Takes a DebugManagerWrapper and a MemoryCache in addition to the factory, making it one of
     * the few providers here with two extra inputs.
     */
    fun provideProfileApi(module: RemoteServiceFactory, debugManager: DebugManagerWrapper, memoryCache: MemoryCache): ProfileApi = object : ProfileApi {}
    fun providePromoApi(module: RemoteServiceFactory): PromoApi = object : PromoApi {}
    fun provideRatingApi(module: RemoteServiceFactory): RatingApi = object : RatingApi {}
    fun provideReferralApi(module: RemoteServiceFactory): ReferralApi = object : ReferralApi {}
    /**
     * Unlike every other provider here, it takes no parameters and reads the global
     * PriravikApplication.instance(), so it depends on that instance being available when the call
     * is made.
     */
    fun provideRemoteServiceSettings(): RemoteServiceSettings = RemoteServiceSettings(PriravikApplication.instance())
    fun provideRouteApi(module: RemoteServiceFactory): RouteApi = object : RouteApi {}
    /**
     * Needs a RouteApi and a SettingsRepository, so the graph must build a route client before it
     * can produce the route-planning client.
     */
    fun provideRoutePlanningApi(module: RemoteServiceFactory, settingsRepository: SettingsRepository, routeApi: RouteApi): RoutePlanningApi = object : RoutePlanningApi {}
    fun provideScheduleApi(module: RemoteServiceFactory): ScheduleApi = object : ScheduleApi {}
    /**
     * Takes the same AuthTokenRepository type as provideAuthApi.
     */
    fun provideSessionApi(module: RemoteServiceFactory, authTokenRepository: AuthTokenRepository): SessionApi = object : SessionApi {}
    fun provideSettingsApi(module: RemoteServiceFactory): SettingsApi = object : SettingsApi {}
    fun provideSupportApi(module: RemoteServiceFactory): SupportApi = object : SupportApi {}
    fun provideSurveyApi(module: RemoteServiceFactory): SurveyApi = object : SurveyApi {}
    /**
     * Takes a TariffsManager alongside the factory, so the tariffs client cannot be built until
     * the graph can supply one.
     */
    fun provideTariffsApi(module: RemoteServiceFactory, tariffsManager: TariffsManager): TariffsApi = object : TariffsApi {}
    fun provideTicketsApi(module: RemoteServiceFactory): TicketsApi = object : TicketsApi {}
    fun provideTipsApi(module: RemoteServiceFactory): TipsApi = object : TipsApi {}
    fun provideTrackingApi(module: RemoteServiceFactory): TrackingApi = object : TrackingApi {}
    /**
     * Takes a NeedToUpdateInteractor, the same type that provideMainFeature in FeatureModules
     * receives.
     */
    fun provideUpdateApi(module: RemoteServiceFactory, needToUpdateInteractor: NeedToUpdateInteractor): UpdateApi = object : UpdateApi {}
    fun provideVehicleApi(module: RemoteServiceFactory): VehicleApi = object : VehicleApi {}
    /**
     * Like most providers above, it needs only the factory and returns a new WalletApi on each
     * call.
     */
    fun provideWalletApi(module: RemoteServiceFactory): WalletApi = object : WalletApi {}
}

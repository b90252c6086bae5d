/*
 * Every type here is an empty interface, so implementing one costs nothing, and code holding one
 * can call nothing on it without a cast.
 */
package app.orders

// Interactors the feature modules are built from; their members come with the screens that call them.

interface CarInteractor

interface ClearBackStackNotifier

interface DeliveryIncomeNotifier

interface JointTripInteractor

interface JointTripUseCase

interface NavigateInteractor

interface NeedToUpdateInteractor

interface OfferCategoryInteractor

interface OrderCarInteractor

interface OrderCreationInteractor

interface OrderPaymentNotifier

interface PaymentCardInteractor

interface PurchaseErrorSoundProvider

interface SuggestAddressInteractor

interface TariffListInteractor

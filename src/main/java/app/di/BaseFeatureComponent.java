/*
 * Gathers the fragment-level and dialog-level injection contracts into one abstract type that is
 * also Hilt's FragmentComponent. The body is empty, so a concrete subclass must implement every
 * method of each listed interface. That includes EmergencyPhonesComponent's injectEmergencyPhones,
 * which fills an EmergencyPhonesFragment. Hilt code holding this component can cast it to the
 * injector interface a given fragment or dialog needs. The FragmentEntryPoint supertype lets
 * Hilt's default view model factories be obtained for a fragment.
 */
package app.di;

import com.priravik.priravik.feature.core.FragmentComponent;
import com.priravik.priravik.feature.joint_trip.PhoneInteractor;
import com.priravik.priravik.feature.joint_trip.JointTripFragmentInjector;
import com.priravik.priravik.feature.kaspro.KasproPaymentFragmentInjector;
import com.priravik.priravik.feature.login.LoginDialogFragmentInjector;
import com.priravik.priravik.feature.login.LoginFragmentInjector;
import com.priravik.priravik.feature.profile.ProfileFragmentInjector;

import app.agreement.AgreementDialogInjector;

import app.ordering.OrderingFragmentInjector;

import emergency.EmergencyPhonesComponent;

/**
 * Two different FragmentComponent types appear here: the imported feature.core one and Hilt's.
 * That is why Hilt's is written with its full package name, since the short name already refers to
 * the imported one. PhoneInteractor is listed as a supertype too, so the subclass must also
 * provide its members.
 */
public abstract class BaseFeatureComponent implements FragmentComponent, com.priravik.priravik.feature.debt.DebtFragmentInjector,
            app.dialogs.DialogsFragmentInjector, EmergencyPhonesComponent, JointTripFragmentInjector, PhoneInteractor,
            com.priravik.priravik.feature.kaspro.KasproFragmentInjector,
            com.priravik.priravik.feature.kaspro.KasproDetailsFragmentInjector, KasproPaymentFragmentInjector,
            LoginFragmentInjector, LoginDialogFragmentInjector, app.map.MapFragmentInjector,
            app.menu.MenuFragmentInjector, app.messages.MessagesFragmentInjector,
            app.news.NewsFragmentInjector, app.news.NewsDetailsFragmentInjector, app.offers.OffersFragmentInjector,
            app.agreement.AgreementFragmentInjector, AgreementDialogInjector, app.history.HistoryFragmentInjector,
            app.orderdetails.OrderDetailsFragmentInjector, OrderingFragmentInjector,
            app.overview.OverviewFragmentInjector, com.priravik.priravik.feature.other.web.WebFragmentInjector,
            app.payments.PaymentsFragmentInjector, app.permissions.PermissionsFragmentInjector,
            app.places.PlacesFragmentInjector, com.priravik.priravik.feature.premium.PremiumFragmentInjector,
            app.prices.PricesFragmentInjector, ProfileFragmentInjector,
            com.priravik.priravik.feature.profile.required.RequiredProfileFragmentInjector,
            app.promo.PromoFragmentInjector, app.rating.RatingFragmentInjector, app.referral.ReferralFragmentInjector,
            app.search.SearchFragmentInjector, app.settings.SettingsFragmentInjector, app.share.ShareFragmentInjector,
            app.support.SupportFragmentInjector, app.tariffinfo.TariffInfoFragmentInjector,
            app.ui.ConfirmDialogInjector, app.ui.InfoDialogInjector, app.ui.ListDialogInjector,
            app.ui.PickerDialogInjector, app.ui.BottomSheetInjector, dagger.hilt.android.components.FragmentComponent,
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {

    }

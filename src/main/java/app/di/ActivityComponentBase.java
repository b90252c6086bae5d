/*
 * Gathers the app's activity-level injection contracts into one abstract type that is also Hilt's
 * ActivityComponent. The class body is empty, so it adds no behaviour of its own. A concrete
 * subclass has to implement every inject method declared by the injector interfaces it lists. Hilt
 * code that holds the component as a plain Object can then cast it to whichever interface an
 * activity or screen needs. The ActivityEntryPoint supertype lets Hilt's default view model
 * factories be fetched from this component, and FragmentComponentBuilderEntryPoint lets fragment
 * components be built beneath it.
 */
package app.di;

import com.priravik.priravik.feature.edittrip.EditTripActivityInjector;
import com.priravik.priravik.feature.joint_trip.JointTripScreenInjector;
import com.priravik.priravik.feature.kaspro.KasproActivityInjector;
import com.priravik.priravik.feature.kaspro.KasproScreenInjector;
import com.priravik.priravik.feature.trip.TripActivityInjector;

import com.priravik.priravik.feature.confirm_driver.ConfirmDriverActivityComponent;

/**
 * Each listed interface is a type this component can be cast to. A cast from Object to an
 * interface missing from this list still compiles, but it throws ClassCastException at runtime.
 * Short imported names and fully qualified names in the list are equivalent supertypes.
 */
public abstract class ActivityComponentBase implements com.priravik.priravik.feature.about.AboutActivityInjector,
        com.priravik.priravik.feature.address_search.AddressSearchActivity_GeneratedInjector,
        com.priravik.priravik.feature.camera.CameraActivityInjector, com.priravik.priravik.feature.chat.ChatActivityInjector,
        com.priravik.priravik.feature.cities.CitiesActivity_GeneratedInjector, ConfirmDriverActivityComponent,
        com.priravik.priravik.feature.cpf.CpfActivityInjector, com.priravik.priravik.feature.cpf.CpfScreenInjector,
        com.priravik.priravik.feature.debt.DebtActivityInjector, EditTripActivityInjector,
        com.priravik.priravik.feature.feedback.FeedbackActivityInjector,
        com.priravik.priravik.feature.feedback.bindtrip.BindTripActivityInjector,
        com.priravik.priravik.feature.identity.IdentityActivityInjector,
        com.priravik.priravik.feature.joint_trip.JointTripActivityInjector, JointTripScreenInjector,
        KasproActivityInjector, KasproScreenInjector,
        com.priravik.priravik.feature.loader.LoaderActivityInjector, com.priravik.priravik.feature.login.LoginActivityInjector,
        com.priravik.priravik.feature.main.MainActivityInjector,
        com.priravik.priravik.feature.notifications.NotificationsActivityInjector,
        com.priravik.priravik.feature.onboarding.OnboardingActivityInjector,
        com.priravik.priravik.feature.options.additional.AdditionalOptionsActivityInjector,
        com.priravik.priravik.feature.other.web.WebActivityInjector,
        com.priravik.priravik.feature.payments.account.AccountActivityInjector,
        com.priravik.priravik.feature.permission.PermissionActivityInjector,
        com.priravik.priravik.feature.photo.PhotoActivityInjector,
        com.priravik.priravik.feature.preferences.PreferencesActivityInjector,
        com.priravik.priravik.feature.preferences.PreferencesScreenInjector,
        com.priravik.priravik.feature.premium.PremiumActivityInjector,
        com.priravik.priravik.feature.profile.ProfileActivityInjector,
        com.priravik.priravik.feature.profile.required.RequiredProfileActivityInjector,
        com.priravik.priravik.feature.splash.SplashActivityInjector,
        com.priravik.priravik.feature.tariffs.TariffsActivityInjector,
        com.priravik.priravik.feature.template.TemplateActivityInjector,
        com.priravik.priravik.feature.ticket.TicketActivityInjector, TripActivityInjector,
        com.priravik.priravik.feature.trip.cancel.penalty.PenaltyActivityInjector,
        com.priravik.priravik.feature.trip.review.ReviewActivityInjector,
        com.priravik.priravik.feature.voip.VoipActivityInjector,
        com.priravik.priravik.utils.applinks.AppLinksActivityInjector,
        com.priravik.priravik.utils.applinks.AppLinksScreenInjector,
        com.priravik.priravik.utils.applinks.AppLinksHandlerInjector,
        com.priravik.priravik.utils.applinks.AppLinksRouterInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

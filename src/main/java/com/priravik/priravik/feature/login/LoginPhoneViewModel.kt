/*
 * Drives a phone-number login screen: it reads the arguments Bundle, prepares the country list and
 * a phone validator, preselects a country, normalizes the phone with a dialing prefix, and asks
 * the server to send a confirmation code. init is a suspend function that fills the shared state
 * (countries, phone, phoneValidator, sendCodeTypes, initJob), so onPhoneChanged and getCode rely
 * on it having run first. The phone text moves from the Bundle, through init's prefix rewriting,
 * to onPhoneChanged's country detection, and then to getCode's request. Every result reaches the
 * UI through LiveData and is set with setValueSafe, so background coroutines can publish too.
 */
package com.priravik.priravik.feature.login

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priravik.base.R
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.feature.phones.Phone
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.PhoneFormat
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.User
import app.debug.DebugManagerWrapper
import receivers.NetworkManager
import model.LoginPhoneData
import livedata.SingleLiveEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cache.MemoryCache
import app.notification.DeviceInfoProvider
import app.notification.ThreadUtils
import app.orders.AuthInteractor
import app.orders.CountryInteractor
import app.orders.PhoneInteractor
import app.orders.SettingsInteractor
import extensions.isTrue
import analytics.LoginPhoneAnalytics
import java.util.Vector

/**
 * user and the initial phone are read from args when the object is built; all other Bundle keys
 * are read in init.
 */
class LoginPhoneViewModel(
    private val memoryCache: MemoryCache,
    private val networkManager: NetworkManager,
    private val authInteractor: AuthInteractor,
    private val phoneInteractor: PhoneInteractor,
    private val countryInteractor: CountryInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val loginPhoneAnalytics: LoginPhoneAnalytics,
    private val debugManagerWrapper: DebugManagerWrapper?,
    private val args: Bundle
    ) : ViewModelCoroutineScope() {
    // NOTE: сохраняемое и преоброзованное состояние
    private val user : User? = args.getParcelable("extraUser")
    /**
     * Vector is a synchronized list. init fills it, and onPhoneChanged only reads it.
     */
    private val countries: MutableList<CountryInfo> = Vector()
    @Volatile
    private var phone : String = ""
    /**
     * Stays null when loading the countries returns null. isPhoneAcceptable then accepts any
     * phone, because null is never MatchesPartially.
     */
    private var phoneValidator : Phone? = null
    /**
     * Filled from three places: the Bundle, the background job started by init, or getCode when it
     * is still empty after that job.
     */
    private val sendCodeTypes = mutableListOf<SendCodeType>()

    init {
        // An empty value here later makes init request automatic code sending.
        phone = args.getString("extraPhone") ?: ""
    }

    // NOTE: эфемерное состояние
    @Volatile
    private var lastFirebaseError : Exception? = null

    // NOTE: подготовка данных для отображения
    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisibleLiveData : LiveData<Boolean> = _progressVisible

    private val _selectedCountry = MutableLiveData<CountryInfo?>()
    val selectedCountryLiveData : LiveData<CountryInfo?> = _selectedCountry

    private val _phoneAndValidator = MutableLiveData<Pair<String,Phone?>>()
    val phoneAndValidatorLiveData : LiveData<Pair<String,Phone?>> = _phoneAndValidator

    private val _promoCodeState = MutableLiveData<Pair<String,Boolean>>()
    val promoCodeStateLiveData : LiveData<Pair<String,Boolean>> = _promoCodeState

    private val _codeSent = SingleLiveEvent<Unit>()
    val codeSentLiveData : LiveData<Unit> = _codeSent

    private val _codeSendEnabled = MutableLiveData<Boolean>()
    val codeSendEnabledLiveData : LiveData<Boolean> = _codeSendEnabled

    private val _phoneValid = MutableLiveData<Boolean>()
    val phoneValidLiveData : LiveData<Boolean> = _phoneValid

    private val _requestInProgress = MutableLiveData<Boolean>()
    val requestInProgressLiveData : LiveData<Boolean> = _requestInProgress

    private val _phoneError = MutableLiveData<String>()
    val phoneErrorLiveData : LiveData<String> = _phoneError

    private val _serverError = MutableLiveData<String>()
    val serverErrorLiveData : LiveData<String> = _serverError

    private val _codeResult = SingleLiveEvent<LoginPhoneData>()
    val codeResultLiveData : LiveData<LoginPhoneData> = _codeResult

    /**
     * Holds the background load of send-code types, so getCode can join it before reading
     * sendCodeTypes.
     */
    private var initJob:Job? = null;

    /**
     * Only prints uncaught exceptions. If the background load fails, sendCodeTypes stays empty and
     * getCode tries the load again.
     */
    private class StackTraceHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    suspend fun init(context: Context) {
        _progressVisible.setValueSafe(true)

        // init args
        val firstCountry = args.getBoolean("extraFirstCountry")

        val listSendCodeTypes = args.getParcelableArrayList<SendCodeType>("extraSendCodeTypes")
        if (listSendCodeTypes != null) {
            sendCodeTypes.addAll(listSendCodeTypes)
        }

        // The safe cast turns a serialized value that is not an Exception into null.
        lastFirebaseError = args.getSerializable("extraLastFirebaseError") as? Exception

        // Tri-state: null when the key is absent, which later falls back to authInteractor's login
        // flags for the promo visibility.
        val needShowPromo = if (args.containsKey("extraNeedShowPromo"))  args.getBoolean("extraNeedShowPromo") else null
        val promoCode = args.getString("extraPromoCode") ?: ""

        // Must be captured before normalization, because after it phone is at least "+" plus a
        // prefix and never empty.
        val sendCodeOnStart = this.phone.isEmpty()

        val simCode = DeviceInfoProvider(context, debugManagerWrapper?.debugManager).getSimCountryIso()
        val languageCode = settingsInteractor.getSettings()?.language?.code

        // init country
        val cachedCountries = memoryCache.get("CountriesInfo") as? List<CountryInfo>
        // The cached path creates the validator even when getCountries returns null, leaving the
        // list empty. The loading path creates it only when countries came back.
        if (cachedCountries != null) {
            this.countries.addAll(countryInteractor.getCountries(simCode, languageCode, cachedCountries) ?: arrayListOf())
            phoneValidator = phoneInteractor.createValidator()
        } else {
            val loadedCountries = countryInteractor.getCountries(simCode, languageCode, countryInteractor.loadCountries())
            if (loadedCountries != null) {
                this.countries.addAll(loadedCountries)
                phoneValidator = phoneInteractor.createValidator()
            }
        }

        _progressVisible.setValueSafe(false)

        // arg country -> sim country (iso) -> locale country
        var selectedCountry = args.getParcelable<CountryInfo>("extraCountry")
        // Fallback order: the country from args, then the first whose code equals the SIM ISO,
        // then the first whose name equals the language code, ignoring case.
        if (selectedCountry == null) {
            selectedCountry = countries.firstOrNull { it.code == simCode }
            if (selectedCountry == null) {
                selectedCountry = countries.firstOrNull { !it.name.isNullOrEmpty() && !languageCode.isNullOrEmpty() && it.name.equals(languageCode, true) }
            }
        }

        this._selectedCountry.setValueSafe(selectedCountry)

        // init phone
        var format: PhoneFormat? = null
        // A "local" format is preferred when extraFirstCountry is set, otherwise an
        // "international" one. Failing that, the country's first format is used.
        if (selectedCountry?.getPhoneFormats() != null) {
            if (firstCountry) {
                format = selectedCountry.getPhoneFormats()!!.firstOrNull {
                    it.type == "local"
                }
            } else {
                format = selectedCountry.getPhoneFormats()!!.firstOrNull {
                    it.type == "international"
                }
            }
        }

        if (format == null) format = selectedCountry?.getPhoneFormats()?.firstOrNull()

        if (format != null) {
            if (phone.isNotEmpty()) {
                // Strips any existing dialing prefix found in any country before the selected one
                // is applied. Example: phone "79161234567" matches prefix "7", becomes
                // "9161234567", then "+7"+"9161234567". A leading "0" is checked first and drops
                // only that one character. A phone equal to the prefix becomes "". With no
                // matching country, the whole phone is kept and prefixed.
                val formattedCountry = countries.firstOrNull { countryInfo -> countryInfo.getPhoneFormats()?.any { !it.prefix.isNullOrEmpty() && phone.startsWith(it.prefix!!) } == true}
                if (formattedCountry != null) {
                    val phoneFormat = (formattedCountry.getPhoneFormats() ?: arrayListOf()).firstOrNull { !it.prefix.isNullOrEmpty() && phone.startsWith(it.prefix!!) }
                    if (phoneFormat != null) {
                        val prefix = phoneFormat.prefix ?: ""
                        phone = when {
                            phone.startsWith("0", true) -> phone.substring(1)
                            phone.length > prefix.length ->{
                                phone.substring(prefix.length)
                            }
                            else -> ""
                        }
                    }
                }
                phone = "+" + (format.prefix ?: "") + phone
            } else {
                // An empty phone becomes just "+" and the prefix, ready for typing.
                phone = "+" + (format.prefix ?: "")
            }
        }

        this._phoneAndValidator.setValueSafe(Pair(phone,phoneValidator))

        //init flags
        this._promoCodeState.setValueSafe(Pair(promoCode,needShowPromo ?: (authInteractor.getLoginFlags()?.needShowPromo == true)))

        // Sends automatically only when no phone was passed in and the network is up. Otherwise it
        // just enables the send action.
        if (sendCodeOnStart && ThreadUtils.isNetworkAvailable(context)) {
            _codeSent.setValueSafe(Unit)
        } else {
            _codeSendEnabled.setValueSafe(true)
        }

        // The background load runs only when the Bundle supplied no types.
        if (sendCodeTypes.isEmpty()) {
            initJob = launch(StackTraceHandler()) {
                val loadedCodeTypes = authInteractor.loadSendCodeTypes(user)
                if (loadedCodeTypes != null) {
                    sendCodeTypes.addAll(loadedCodeTypes.types ?: arrayListOf())
                }
            }
        }
    }

    /**
     * Re-detects the country from the typed prefix and republishes validity. It reads countries
     * and phoneValidator, so results depend on init having filled them.
     */
    fun onPhoneChanged(context: Context, phone: String) {
        this.phone = phone

        if (this.phone.isEmpty()) {
            _selectedCountry.setValueSafe(null)
            _phoneValid.setValueSafe(false)
        } else {
            val simCode = DeviceInfoProvider(context, debugManagerWrapper?.debugManager).getSimCountryIso()
            val languageCode = settingsInteractor.getSettings()?.language?.code
            // Countries matching the SIM code or the language code (compared case-sensitively
            // here, unlike in init) are preferred, but only if one of their formats' prefixes
            // starts the phone.
            var foundCountry = countries.firstOrNull { countryInfo -> (countryInfo.code == simCode || countryInfo.name == languageCode) && countryInfo.getPhoneFormats()?.any { it.prefix?.let { prefix -> phone.startsWith(prefix) } ?: false } ?: false }
            if (foundCountry == null) {
                foundCountry = countries.firstOrNull { countryInfo -> countryInfo.getPhoneFormats()?.any { it.prefix?.let { prefix -> phone.startsWith(prefix) } ?: false } ?: false }
            }
            // NOTE: если код страны совпадает с текущей выбранной страной, оставляем её
            val foundFormat = foundCountry?.getPhoneFormats()?.firstOrNull { it.prefix != null && phone.startsWith(it.prefix!!) }
            val currentFormat = _selectedCountry.value?.getPhoneFormats()?.firstOrNull { it.prefix != null && phone.startsWith(it.prefix!!) }
            // Keeps the current country when both matching prefixes are equal. This includes the
            // case where neither matches, since null equals null, so an unknown prefix does not
            // clear the selection.
            val selectedCountry = if (currentFormat?.prefix == foundFormat?.prefix) _selectedCountry.value else foundCountry
            _selectedCountry.setValueSafe(selectedCountry)
            // && binds before ||. With no country, only length counts, including the "+":
            // "+1234567890" has 11 chars and is valid.
            _phoneValid.setValueSafe(selectedCountry != null && isPhoneAcceptable(this.phone) || selectedCountry == null && this.phone.length >= 11)
        }
    }

    /**
     * Any validator result other than a partial match, including no validator, counts as
     * acceptable.
     */
    private fun isPhoneAcceptable(phone: String): Boolean {
        return phoneValidator?.check(phone) != Phone.Result.MatchesPartially
    }

    /**
     * Runs the send-code request in a coroutine. Each failure path resets requestInProgress, and
     * only success publishes codeResult.
     */
    fun getCode(context: Context, phone: String, promoCode: String?) {
        // Thrown errors show the generic message only while connected. Otherwise only the progress
        // flag is cleared.
        val codeErrorHandler = CoroutineExceptionHandler { _, _ ->
            _requestInProgress.setValueSafe(false)
            if (networkManager.isConnected()) {
                _phoneError.setValueSafe(context.getString(R.string.ProgramErrorMsg));
            }
        }

        launch(codeErrorHandler) {
            _codeSendEnabled.setValueSafe(false)
            _requestInProgress.setValueSafe(true)

            // Pauses 500 ms before waiting on initJob.
            delay(500)

            // Joining first avoids a duplicate load when init's job succeeds. If it left the list
            // empty, the load is repeated below.
            initJob?.join()
            if (sendCodeTypes.isEmpty()) {
                val loadedCodeTypes = authInteractor.loadSendCodeTypes(user)
                if (loadedCodeTypes != null) {
                    sendCodeTypes.addAll(loadedCodeTypes.types ?: arrayListOf())
                }
            }

            // One type is used directly. Several pick the one marked default, or else the first.
            // None gives null, so a null kind is sent.
            val sendCodeType = when {
                sendCodeTypes.size == 1 -> sendCodeTypes[0]
                sendCodeTypes.size > 1 -> sendCodeTypes.firstOrNull { it.isDefault.isTrue() } ?: sendCodeTypes[0]
                else -> null
            }

            loginPhoneAnalytics.onSendCodeType(sendCodeType)

            // NOTE: из числа вычленяем только цифры
            val digitsOnlyPhone = phone.filterTo(StringBuilder()) { it in '0'..'9' }
            val response = authInteractor.sendCode(user, digitsOnlyPhone.toString(), sendCodeType?.kind, sendCodeTypes.size > 1, false, lastFirebaseError);

            if (response != null) {
                // "-1" goes to serverError and "-3" to phoneError, each only when the message is
                // non-empty. Any other result falls through to success.
                if (response.result == "-1") {
                    // если приходит сообщение об ошибке — выводит его
                    if (!response.message.isNullOrEmpty())
                        _serverError.setValueSafe(response.message!!)
                    _requestInProgress.setValueSafe(false)
                    return@launch
                } else if (response.result == "-3") {
                    if (!response.message.isNullOrEmpty())
                        _phoneError.setValueSafe(response.message!!)
                    _requestInProgress.setValueSafe(false)
                    return@launch
                }
            } else {
                if (networkManager.isConnected()) {
                    _phoneError.setValueSafe(context.getString(R.string.ProgramErrorMsg));
                }
                _requestInProgress.setValueSafe(false)
                return@launch
            }

            // Carries the phone as typed, not the digits-only form, and re-reads extraFirstCountry
            // from args.
            _codeResult.setValueSafe(LoginPhoneData(user, _selectedCountry.value, phone, promoCode, sendCodeType, sendCodeTypes, lastFirebaseError, response, args.getBoolean("extraFirstCountry"), _promoCodeState.value?.second == true));
        }
    }

    companion object

    /**
     * setValue applies immediately on the main thread. postValue applies later on it, so reading
     * .value right after a background call can still return the old value.
     */
    private inline fun <T> MutableLiveData<T>.setValueSafe(value: T) = run {
        if (ThreadUtils.isMainThread()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}

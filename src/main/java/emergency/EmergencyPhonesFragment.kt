/*
 * Screen fragment whose inject step runs the base step, then hands itself to
 * EmergencyPhonesComponent. The cast throws if the component is any other type.
 */
package emergency

import app.interactors.EmergencyPhonesInteractor
import com.priravik.priravik.feature.core.BaseViewFragment

class EmergencyPhonesFragment : BaseViewFragment() {

    lateinit var emergencyPhonesInteractor: EmergencyPhonesInteractor

    override fun inject() {
        super.inject()
        (generatedComponent() as EmergencyPhonesComponent).injectEmergencyPhones(this)
    }
}

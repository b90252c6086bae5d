package preferences

import javax.inject.Inject

/** The screens' stored preferences. */
class Prefs @Inject constructor()

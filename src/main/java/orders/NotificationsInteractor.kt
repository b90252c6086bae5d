package orders

import javax.inject.Inject

/** The screens' access to the app's notifications. */
class NotificationsInteractor @Inject constructor()

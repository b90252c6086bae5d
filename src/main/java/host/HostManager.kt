package host

import javax.inject.Inject

/** The server host the app talks to. */
class HostManager @Inject constructor()

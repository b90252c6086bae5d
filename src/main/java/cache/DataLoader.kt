package cache

import javax.inject.Inject

/** Loads the data the screens keep in the caches. */
class DataLoader @Inject constructor()

package resolution

/** The outcome of a settings check; a ResolvableApiException in exception can be resolved by the user. */
class ResolutionResult(val exception: Exception? = null)

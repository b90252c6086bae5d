package com.priravik.priravik.exceptions

/** Handed to a screen's handleError when the app has to start again from its launcher. */
class RestartAppException(message: String? = null) : Exception(message)

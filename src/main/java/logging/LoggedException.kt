package logging

/** Wraps a failure for the crash report with the name of the class it happened in. */
class LoggedException(name: String, cause: Throwable) : Exception(name, cause)

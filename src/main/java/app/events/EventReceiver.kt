package app.events

/** Receives the events the server sends. */
interface EventReceiver

package app.remote

/** Settings of the server's services. */
class RemoteServiceSettings

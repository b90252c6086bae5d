package app.remote

/** Makes the server's services (app.remote.services) for RemoteServicesModule. */
class RemoteServiceFactory

package app.cities

/** The cities the service operates in. */
class OperatingCitiesRepository

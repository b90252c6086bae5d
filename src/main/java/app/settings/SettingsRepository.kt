package app.settings

/** The user's settings as stored. */
class SettingsRepository

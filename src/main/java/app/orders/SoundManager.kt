package app.orders

/** The settings interactor under the name the login and base screens use. */
typealias SoundManager = SettingsInteractor

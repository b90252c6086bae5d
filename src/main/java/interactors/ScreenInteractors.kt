package interactors

// Interactors injected into the base screens; their members come with the code that calls them.

interface ActivityInteractor

package app.features

/** A part of the app that the component builds as one. */
interface Feature

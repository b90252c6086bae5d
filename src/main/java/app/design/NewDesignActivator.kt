package app.design

/** Turns the new design on in one feature. */
interface NewDesignActivator

/** The activators of all features as one. */
class CompositeNewDesignActivator(val activators: Set<NewDesignActivator>) : NewDesignActivator

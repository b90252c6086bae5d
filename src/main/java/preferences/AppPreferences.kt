/*
 * Marker interface with no members; implementers provide nothing.
 */
package preferences

interface AppPreferences

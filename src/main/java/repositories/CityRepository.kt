/*
 * Marker interface with no members, so implementing it needs nothing.
 */
package repositories

interface CityRepository

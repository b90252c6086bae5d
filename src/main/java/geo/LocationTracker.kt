/*
 * Marker interface with no members; implementers need add nothing.
 */
package geo

interface LocationTracker

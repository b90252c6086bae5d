/*
 * Marker interface declaring no members, so implementing it requires nothing.
 */
package helpers

interface ActivityHelper

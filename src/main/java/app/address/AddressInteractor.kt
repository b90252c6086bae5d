/*
 * Declares an address interactor type with no members of its own.
 */
package app.address

interface AddressInteractor

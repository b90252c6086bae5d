/*
 * Declares Storage, a type with no members, which PriravikApplication holds.
 */
package app.storage

interface Storage

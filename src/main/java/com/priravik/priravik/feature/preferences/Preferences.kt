/*
 * Declares an empty Preferences interface with no members of its own.
 */
package com.priravik.priravik.feature.preferences

interface Preferences

/*
 * Interface with no members, so any class can implement it freely.
 */
package com.priravik.priravik.feature.cities

interface CitiesHelper

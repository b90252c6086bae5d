/*
 * Four marker interfaces that declare no members and serve as injectable types.
 */
package services

// Services injected into the screens; their members come with the code that calls them.

interface ActivityService

interface CitiesService

interface DriverService

interface SuggestionsService

/*
 * Tags the source of a deep link: app link or notification.
 */
package app.notification

/** Where a deep link handed to OrderFlow.handleDeepLink came from. */
enum class DeepLinkType {
    APP_LINK,
    NOTIFICATION,
}

package push

// Hands a received push message on to the app.
interface PushHandler

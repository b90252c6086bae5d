/*
 * Declares the push-message inbox: reading and saving messages, removing them by uuid, by several
 * uuids or by message id, and reporting message events. Reporting events is the only call that
 * does not suspend.
 */
package app.orders

import com.priravik.priravik.struct.PushMessage

interface PushMessagesInteractor {
    suspend fun getMessages(): List<PushMessage>

    /**
     * Reports an event (status) of the message to the server; value is the button type, if any.
     */
    fun sendEvent(pushMessage: PushMessage, status: String?, value: String?)

    suspend fun removeMessageByUuid(uuid: String): Boolean

    suspend fun removeMessagesByUuid(uuids: List<String>): Boolean

    suspend fun saveMessages(messages: List<PushMessage>)

    suspend fun removeMessageByMessageId(messageId: String): Boolean
}

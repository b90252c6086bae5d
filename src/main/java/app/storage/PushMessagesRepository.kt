/*
 * Declares the on-device store of push messages, which callers read as one list, save in batches
 * and prune by uuid or by message id.
 */
package app.storage

import com.priravik.priravik.struct.PushMessage

/**
 * Push messages kept on the device. Calls block, so callers run them off the main thread.
 */
interface PushMessagesRepository {
    fun getMessages(): List<PushMessage>

    fun removeMessageByUuid(uuid: String): Boolean

    fun removeMessagesByUuid(uuids: List<String>): Boolean

    fun saveMessages(messages: List<PushMessage>)

    fun removeMessageByMessageId(messageId: String): Boolean
}

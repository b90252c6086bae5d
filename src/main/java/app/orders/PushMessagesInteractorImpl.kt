/*
 * Push-message storage calls run on the IO dispatcher, and the caller resumes with the
 * repository's result. Event reporting to the server is started without waiting for it. That
 * coroutine runs in GlobalScope, so the caller cannot cancel it, and its failures are only printed
 * by the nested handler.
 */
package app.orders

import app.storage.PushMessagesRepository
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.PushMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushMessagesInteractorImpl(
    val serverApi: TaxiApi,
    var repository: PushMessagesRepository,
) : PushMessagesInteractor {
    override suspend fun getMessages(): List<PushMessage> {
        // Switching to Dispatchers.IO keeps repository access off the caller's thread.
        return withContext(Dispatchers.IO) {
            return@withContext repository.getMessages()
        }
    }

    override fun sendEvent(pushMessage: PushMessage, status: String?, value: String?) {
        // The handler is keyed by CoroutineExceptionHandler's companion, so it fills the standard
        // handler slot and receives uncaught exceptions from this launch.
        GlobalScope.launch(PrintingExceptionHandler(CoroutineExceptionHandler)) {
            serverApi.sendPushAction(pushMessage, status, value)
        }
    }

    override suspend fun removeMessageByUuid(uuid: String): Boolean {
        return withContext(Dispatchers.IO) {
            repository.removeMessageByUuid(uuid);
        }
    }

    override suspend fun removeMessagesByUuid(uuids: List<String>): Boolean {
        return withContext(Dispatchers.IO) {
            repository.removeMessagesByUuid(uuids)
        }
    }

    override suspend fun saveMessages(messages: List<PushMessage>) {
        withContext(Dispatchers.IO) {
            repository.saveMessages(messages)
        }
    }

    override suspend fun removeMessageByMessageId(messageId: String): Boolean {
        return withContext(Dispatchers.IO) {
            repository.removeMessageByMessageId(messageId)
        }
    }

    class PrintingExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Printing the stack trace is the only handling, and the exception is not rethrown.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}

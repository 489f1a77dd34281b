/*
 * Exercises ChatViewModel from Koin for anna's conversation with ben, against the test backend and
 * its realtime server. The @Before step signs anna in, seeds one message from ben and stores
 * anna's profile in UserDataRepository. It then opens the chat and waits until the history has
 * loaded and the realtime client has joined her channels. The tests drive the view model and check
 * the messages ChatRoutes records, using asBen to send requests as ben over plain HTTP. await is
 * the shared wait: it idles the harness until a condition holds or ten seconds pass.
 */
package com.jalriza.soltalia.android.chat

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.user.User
import backend.Backend
import backend.ChatRoutes
import backend.Member
import chat.ChatMessageEntity
import chat.DatabaseChatMessage
import com.jalriza.soltalia.android.database.data.chat.ChatDao
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.chat.chatMessages.viewModel.ChatViewModel
import com.jalriza.soltalia.android.signInWithClients
import com.talvilio.data.user.data.UserDataRepository
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Signs anna in against the backend. */
internal fun signInForChat(): Member = signInWithClients("anna")

/**
 * J069–J075: the conversation's view model from chatModule, signed in as anna and talking with
 * ben, against the replacement backend and its realtime server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private lateinit var anna: Member
    private lateinit var ben: Member
    private lateinit var chat: ChatViewModel

    @Before
    fun openBensConversation() {
        anna = signInForChat()
        ben = Backend.state.member("ben")!!
        ChatRoutes.send(ben, anna, "Hi anna")
        val koin = GlobalContext.get()
        // The signed-in user as the login stores it.
        val users = koin.get<UserDataRepository>()
        // The chat needs a current user; until this profile is stored, the value awaited below
        // stays null.
        runBlocking { users.insertProfile(User(userId = anna.id, username = "anna")) }
        await { users.currentUser.value != null }
        chat = koin.get()
        chat.setChatMember("ben")
        // setChatMember starts the history load asynchronously, so the test waits for mapped
        // messages.
        await { bodies().isNotEmpty() }
        // The realtime client has joined anna's channels before the backend publishes on them.
        await { ChatRoutes.realtime.subscriberCount("presence-mobile_${anna.id}") > 0 && ChatRoutes.realtime.subscriberCount("presence-notifications_${anna.id}") > 0 }
    }

    // Message bodies as the view model maps them, with the newest first, as the checks below rely
    // on.
    private fun bodies() = chat.mappedMessages.value.map { it.body }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round idles the harness once; the final assertTrue checks again, so a timeout fails
        // the test.
        while (!condition() && System.currentTimeMillis() < end) AppHarness.idle(1)
        assertTrue(condition())
    }

    /** A request to the backend with ben's own session. */
    private fun asBen(method: String, path: String, form: Map<String, String>) {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(Backend.baseUrl + path)
            .header("X-ND-MobileToken", Backend.state.issueToken(ben)).method(method, body).build()
        // close releases the response; its status is not checked.
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun historySendingLiveMessagesTypingAndReadReceipts() {
        // J069 and J073: the history shows, and opening it marked ben's message read.
        assertEquals(listOf("Hi anna"), bodies())
        // single fails if anything besides ben's message has been stored by now.
        await { ChatRoutes.messages.single().seenAt != null }

        // J070: a sent message goes to the top; an empty one is not sent.
        chat.messageDraft.value = "Hello ben"
        chat.sendMessage()
        await { bodies().firstOrNull() == "Hello ben" }
        chat.messageDraft.value = "   "
        chat.sendMessage()
        // Idles once so that a blank message, had it been sent, would reach the backend before the
        // count.
        AppHarness.idle()
        // Two messages: ben's first one and anna's reply. The whitespace draft added none.
        assertEquals(2, ChatRoutes.messages.size)

        // J074: ben's reply arrives over the realtime server without a reload, and joins the
        // conversation's offline cache (here as an offline-chatting open would have stored it) at
        // its newest end, first.
        val cache = GlobalContext.get().get<ChatDao>()
        // Seeds the cache with anna's earlier message, so the live message has to be put in front
        // of it.
        runBlocking { cache.insertChat(ChatMessageEntity(ben.id, listOf(DatabaseChatMessage(body = "Hello ben")))) }
        ChatRoutes.send(ben, anna, "Are you there?")
        await { bodies().firstOrNull() == "Are you there?" }
        // Checks the cache order: the realtime message first, then the older one.
        await { runBlocking { cache.getChat(ben.id) }!!.messages.orEmpty().map { it.body } == listOf("Are you there?", "Hello ben") }

        // J072: ben typing shows; J073: ben reading shows the receipt on anna's message.
        asBen("POST", "typing-message", mapOf("id" to "${anna.id}", "typing" to "1"))
        // Ben's typing request reaches the app over realtime and turns isReadUpdatingState on.
        await { chat.isReadUpdatingState.value }
        asBen("PUT", "conversation-read", mapOf("read_by" to "${ben.id}", "read_from" to "${anna.id}"))
        // Ben's conversation-read request marks anna's message as seen in the mapped list.
        await { chat.mappedMessages.value.single { it.body == "Hello ben" }.isSeen }
    }

    @Test
    fun photoThenDeletingTheConversation() {
        // J071: a picked image, as the host hands it back, is sent as a photo message.
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "picked.png")
        // Only a few bytes are written; the upload is checked by message type, not by image
        // content.
        file.writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47))
        chat.sendPhotos(listOf(Uri.fromFile(file)))
        await { ChatRoutes.messages.any { it.sender == anna.id && it.type == "PHOTO" } }
        // Waits for the upload queue to drain and for the photo to join the list, giving two
        // messages.
        await { chat.pendingUploadCountState.value == 0 && chat.mappedMessages.value.size == 2 }

        // J075: deleting the conversation hides it for anna and goes back.
        var back = false
        // The view model runs this callback to go back; the flag records that it ran.
        chat.deleteConversation { back = true }
        await { back }
        // Deleting hides every message for anna on the backend rather than removing them.
        assertTrue(ChatRoutes.messages.all { anna.id in it.hiddenFor })
    }
}

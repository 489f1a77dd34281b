/*
 * Runs chat and inbox through the app's Koin graph against the in-process Backend. Messages are
 * sent through ChatRepository or planted directly via ChatRoutes, then read back through the
 * repository. The inbox is refreshed through the inbox repository into its Room DAO. inboxRows
 * resets the paginator before each fetch, so every read starts from page one, and returns the
 * DAO's first emission. After AppHarness.signIn, a repository is resolved anew from Koin to see
 * the other member's side.
 */
package com.talvilio.data.chat

import backend.Backend
import backend.ChatRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.signInWithClients
import com.jalriza.soltalia.android.chat.brireLia.data.BrireLiaRepository
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import com.talvilio.data.chat.data.ChatRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Chat and inbox through the app's Koin modules (chatDataModule's ChatRepository, the inbox
 * repository, the Room cache) against the replacement backend, signed in as anna.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDataTest {

    private val koin get() = GlobalContext.get()
    /**
     * Backend.state is read on each access, so members always reflect the backend's current state.
     */
    private val members get() = Backend.state
    private lateinit var chat: ChatRepository
    private lateinit var inbox: BrireLiaRepository

    @Before
    fun signIn() {
        signInWithClients("anna")
        chat = koin.get()
        inbox = koin.get()
    }

    /** A refresh as the inbox's view model does it: from the first page. */
    private fun inboxRows() = runBlocking {
        inbox.paginator.reset()
        inbox.fetchBrireLia(false)
        // first() takes the table as the fetch just left it.
        koin.get<BrireLiaDao>().observeAll().first()
    }

    @Test
    fun aSentMessageShowsInTheConversationAndAtTheTopOfTheInbox() = runBlocking {
        val ben = members.member("ben")!!
        val finn = members.member("finn")!!
        val anna = members.member("anna")!!
        // This message is planted straight into the backend with a timestamp one minute old, so
        // finn's conversation is older than the one sent next.
        ChatRoutes.messages += ChatRoutes.Message(
            "older", ChatRoutes.conversationId(finn.id, anna.id), finn.id, anna.id, "earlier", "TEXT", null,
            System.currentTimeMillis() - 60_000,
        )

        val sent = chat.sendMessage(ben.id, "Hello ben", 1)

        assertEquals("Hello ben", sent!!.body)
        assertEquals(listOf("Hello ben"), chat.getChatMessages(ben.id, "ben").map { it.body })
        val rows = inboxRows()
        // The inbox is ordered newest first: ben's conversation, just written, comes ahead of
        // finn's minute-old one.
        assertEquals(listOf("ben", "finn"), rows.map { it.conversationUser!!.username })
        assertEquals("Hello ben", rows.first().body)
        // An empty text is refused by the server, and the repository hands back no message.
        assertNull(chat.sendMessage(ben.id, " ", 1))
    }

    @Test
    fun unreadCountReadReceiptAndDeletingTheConversation() = runBlocking {
        val ben = members.member("ben")!!
        val anna = members.member("anna")!!
        ChatRoutes.send(ben, anna, "Hi anna")
        // A single message from ben gives a single inbox row with one unread message.
        assertEquals(1, inboxRows().single().countUnread)

        assertTrue(chat.readMessages(anna.id, ben.id).isSuccess)
        val row = inboxRows().single()
        assertEquals(0, row.countUnread)
        // Signed in as ben, the message anna received now carries tsSeen, the read receipt on the
        // sender's side.
        AppHarness.signIn("ben")
        assertNotNull(koin.get<ChatRepository>().getChatMessages(anna.id, "anna").single().tsSeen)

        AppHarness.signIn("anna")
        // Deleting by ben's id and the row's conversation id leaves nothing on the next refresh.
        assertTrue(inbox.deleteBrireLia(ben.id, row.conversationId))
        assertEquals(emptyList<Any>(), inboxRows())
    }
}

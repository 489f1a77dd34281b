package chatstate

/**
 * The chat session state ChatRepository is handed (chatDataModule); no member of it is called yet.
 */
class ChatStateTracker

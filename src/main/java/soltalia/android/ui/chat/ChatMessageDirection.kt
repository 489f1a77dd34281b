package soltalia.android.ui.chat

/**
 * [value] is matched against [ChatMessage.directionValue].
 */
enum class ChatMessageDirection(val value: Int) {
    /**
     * 0 is not listed; ChatMessage.direction treats it as SENT.
     */
    SENT(1),
    RECEIVED(2),
}

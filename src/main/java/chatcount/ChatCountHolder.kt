package chatcount

/**
 * The one chat count holder AppModule creates, bound as both [ChatCountReader] and [ChatCountWriter];
 * neither side has a caller in the tree, so it holds no members.
 */
class ChatCountHolder : ChatCountReader, ChatCountWriter

/*
 * Enumerates message kinds by string id; fromId returns the matching kind, or TEXT for any unknown
 * id.
 */
package soltalia.android.ui.chat

enum class ChatMessageType(val id: String)
{
	TEXT("TEXT"),
	PHOTO("PHOTO"),
	PHOTO_PLACEHOLDER("PHOTO_PLACEHOLDER"),
	VIDEO("VIDEO");

	companion object
	{
		fun fromId(id: String): ChatMessageType
		{
			values().forEach {
				if (it.id == id) return it
			}
			return TEXT
		}
	}
}

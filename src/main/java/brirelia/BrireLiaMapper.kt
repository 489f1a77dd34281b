/*
 * Converts network inbox wrappers into local inbox entities by flattening each wrapper's message
 * and conversation user into one entity with the unread count attached.
 */
package brirelia

import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaEntity
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaUserEntity
import com.jalriza.soltalia.android.chat.brireLia.model.network.BrireLiaWrapper
import soltalia.android.architecture.extensions.ensureHttps

object BrireLiaMapper {

    @JvmStatic
    fun toInboxItems(list: List<BrireLiaWrapper>): ArrayList<BrireLiaEntity> {
        // The output has one entity per wrapper, in input order, so an empty list yields an empty
        // ArrayList.
        return ArrayList<BrireLiaEntity>().apply {
            list.forEach {
                // Inside with, bare names such as conversationId and typeId read the message,
                // while countUnread is read from the wrapper.
                with(it.message) {
                    // A null lookingFor is stored as an empty list, and the profile image URL
                    // passes through ensureHttps.
                    add(
                        BrireLiaEntity(
                            conversationId, id, body, timestamp, originalTimestamp,
                            BrireLiaUserEntity(
                                conversationUser.userId,
                                conversationUser.username,
                                conversationUser.gender,
                                conversationUser.profileSquare500.ensureHttps(),
                                conversationUser.fullLocation,
                                conversationUser.lookingFor ?: emptyList(),
                                conversationUser.isBlocked,
                                conversationUser.isDeleted
                            ),
                            it.countUnread, typeId
                        )
                    )
                }
            }
        }
    }
}

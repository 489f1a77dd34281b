/*
 * Runs the observeAll query and maps each cursor row to a BrireLiaEntity by fixed column
 * positions, rebuilding the embedded user from columns 0 to 7. CoroutinesRoom.createFlow calls it
 * again after each change to BrireLiaTable, so the single RoomSQLiteQuery it holds is reused
 * rather than released per call.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.util.query
import com.jalriza.soltalia.database.Converters
import androidx.room.RoomSQLiteQuery
import soltalia.android.ui.data.profile.Gender
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class BrireLiaQueryCallable(
    private val dao: BrireLiaDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<List<BrireLiaEntity>> {

    override fun call(): List<BrireLiaEntity> {
        val cursor = query(dao.database, statement, false, null)
        try {
            // Presized to the row count; an empty table yields an empty list without entering the
            // loop.
            val result = ArrayList<BrireLiaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    BrireLiaEntity(
                        conversationId    = cursor.getInt(8),
                        id                = cursor.getString(9),
                        body              = cursor.getString(10),
                        timestamp         = cursor.getString(11),
                        originalTimestamp = cursor.getInt(12),
                        conversationUser  = BrireLiaUserEntity(
                            id           = cursor.getInt(0),
                            username     = cursor.getString(1),
                            gender       = Gender.valueOf(cursor.getString(2)),
                            profilePhoto = cursor.getString(3),
                            fullLocation = cursor.getString(4),
                            lookingFor   = Converters.namesToLookingForList(
                                if (cursor.isNull(5)) null else cursor.getString(5)
                            ),
                            isBlocked    = cursor.getInt(6) != 0,
                            isDeleted    = cursor.getInt(7) != 0,
                        ),
                        countUnread = cursor.getInt(13),
                        typeId      = cursor.getString(14),
                    )
                )
            }
            return result
        } finally {
            // Closing in finally frees the cursor even when Gender.valueOf throws on a stored name
            // that matches no constant.
            cursor.close()
        }
    }

    /**
     * The query goes back to Room's pool only when this callable is garbage collected, because
     * each flow emission reuses it.
     */
    @Suppress("RemoveRedundantQualifierName")
    protected fun finalize() { statement.release() }
}

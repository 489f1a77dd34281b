/*
 * A stateless static helper; callers pass 1-based SQLite parameter indexes, which are bound in the
 * order given.
 */
package androidx.databinding;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The shared helper SettingsDao_Impl calls (kept under the name its call sites use): binds SQL NULL
 * to the four given placeholders of a statement.
 */
public final class j_2 {
    /**
     * No instances, only the static method.
     */
    private j_2() {
    }

    public static void d(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
        statement.bindNull(first);
        statement.bindNull(second);
        statement.bindNull(third);
        statement.bindNull(fourth);
    }
}

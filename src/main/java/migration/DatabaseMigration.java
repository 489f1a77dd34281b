/*
 * Base for a database schema migration from startVersion to endVersion; each subclass implements
 * migrate to apply its changes to the given database.
 */
package migration;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class DatabaseMigration {
    public final int startVersion;
    public final int endVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(FrameworkSQLiteDatabase db);
}

package com.jalriza.soltalia.android.chat.brireLia.model.local;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BrireLiaInsertTask implements Callable {
    public final BrireLiaDaoImpl dao;
    public final List items;

    public BrireLiaInsertTask(BrireLiaDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        BrireLiaDaoImpl brireLiaDaoImpl = this.dao;
        RoomDatabase roomDatabase = brireLiaDaoImpl.database;
        // The insert runs inside a transaction so a failure part way rolls back all rows in the
        // list.
        roomDatabase.beginTransaction();
        try {
            brireLiaDaoImpl.insertAdapter.insert(this.items);
            // Marked successful only after the insert returns; if it throws, endTransaction rolls
            // back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Always ends the transaction, even on exception, so the database is not left with an
            // open transaction.
            roomDatabase.endTransaction();
        }
    }
}

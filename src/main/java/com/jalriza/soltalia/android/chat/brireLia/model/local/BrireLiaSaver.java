package com.jalriza.soltalia.android.chat.brireLia.model.local;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class BrireLiaSaver implements Function1 {

    public final BrireLiaDaoImpl dao;
    public final List items;

    /**
     * The list is stored as given, not copied, so later changes by the caller are seen on invoke.
     */
    public BrireLiaSaver(BrireLiaDaoImpl dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        BrireLiaDaoImpl brireLiaDaoImpl = this.dao;
        // Replaces the stored inbox with these items in one DAO call rather than as separate
        // delete and insert calls.
        return brireLiaDaoImpl.deleteAllAndInsert(this.items, (Continuation) obj);
    }
}

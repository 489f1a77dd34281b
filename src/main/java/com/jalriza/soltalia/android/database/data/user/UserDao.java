package com.jalriza.soltalia.android.database.data.user;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowImpl;

import app.user.entity.UserEntity;

/**
 * Stores the single user record; observeUser returns a state flow that holds the latest value.
 */
public interface UserDao {
    Object insertUser(UserEntity userEntity, Continuation<? super Unit> continuation);

    StateFlowImpl observeUser();

    Object updateUser(UserEntity userEntity, Continuation<? super Unit> continuation);
}

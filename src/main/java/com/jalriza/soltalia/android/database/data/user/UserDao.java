/*
 * Declares suspend insert and update operations for a single UserEntity, and observeUser, which
 * exposes that user as a StateFlow.
 */
package com.jalriza.soltalia.android.database.data.user;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import app.user.entity.UserEntity;

public interface UserDao {
    Object insertUser(UserEntity userEntity, Continuation<? super Unit> continuation);

    StateFlow<UserEntity> observeUser();

    Object updateUser(UserEntity userEntity, Continuation<? super Unit> continuation);
}

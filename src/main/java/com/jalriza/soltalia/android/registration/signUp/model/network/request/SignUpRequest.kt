/*
 * Sign-up payload: string field pairs and a looking-for list, both empty by default.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.request

data class SignUpRequest(val params: Map<String, String> = mapOf(), val lookingForParams: List<String> = listOf())

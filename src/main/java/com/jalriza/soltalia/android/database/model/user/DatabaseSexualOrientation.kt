/*
 * Five orientation options; there is no OTHER or unspecified entry here.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseSexualOrientation {
    STRAIGHT, BISEXUAL, BICURIOUS, GAY, LESBIAN
}

/*
 * Registers a Koin module whose factory definitions build a new UserAttributesItemsFactory, with
 * its ResourceHelper resolved by get(), and a new ProfileMapper for each request.
 */
package soltalia.android.ui.data.user.di

import soltalia.android.ui.data.user.attributes.UserAttributesItemsFactory
import app.database.mapping.ProfileMapper
import org.koin.dsl.module

val userDataModule = module {
    factory<UserAttributesItemsFactory> {
        UserAttributesItemsFactory(
            get()
        )
    }

    factory<ProfileMapper> {
        ProfileMapper()
    }
}

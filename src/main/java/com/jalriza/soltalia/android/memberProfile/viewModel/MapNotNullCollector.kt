package com.jalriza.soltalia.android.memberProfile.viewModel

import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Casts each value to a list of profile attribute items, so collecting any other type fails at
 * runtime.
 */
class MapNotNullCollector<T>(private val downstream: FlowCollector<List<ProfileAttribute2>>) : FlowCollector<T> {
    override suspend fun emit(value: T)
    {
        // Emits the attributes of the first item with id 1, if there are any.
        (value as List<ProfileAttributesItem>).find { model -> model.id == 1 }?.attributes?.let {
            downstream.emit(it)
        }


        }
}

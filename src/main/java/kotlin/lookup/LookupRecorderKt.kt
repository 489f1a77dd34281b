package kotlin.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker as c_2
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as a0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name as f_2

fun c_2.recordLookup(from: NoLookupLocation, scopeOwner: d_2, name: f_2) {
    // Stops early for the shared default recorder, so nothing is touched for it.
    if (this === c_2.DO_NOTHING.INSTANCE) return
    from.location
}

fun c_2.recordPackageLookup(from: NoLookupLocation, scopeOwner: a0_2, name: f_2) {
    // The package name and lookup name are read before the default-recorder check, so they are
    // read for every recorder.
    scopeOwner.fqName.asString()
    name.asString()
    if (this !== c_2.DO_NOTHING.INSTANCE) {
        from.location
    }
}

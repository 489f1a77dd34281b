/*
 * Extension functions on LookupTracker. Each returns at once for the DO_NOTHING tracker; otherwise
 * it reads the location. The values read are not passed on anywhere.
 */
package kotlin.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name

fun LookupTracker.recordLookup(from: NoLookupLocation, scopeOwner: ClassDescriptor, name: Name) {
    if (this === LookupTracker.DO_NOTHING.INSTANCE) return
    from.location
}

fun LookupTracker.recordPackageLookup(from: NoLookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
    // These conversions run before the DO_NOTHING check, so they happen for every tracker.
    scopeOwner.fqName.asString()
    name.asString()
    if (this !== LookupTracker.DO_NOTHING.INSTANCE) {
        from.location
    }
}

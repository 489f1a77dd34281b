package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object ProtectedAndPackageVisibility : x0_2("protected_and_package", true) {

    override fun normalize() = w0_2.Protected.INSTANCE
    override fun compareTo(visibility: x0_2) = when (visibility) {
        this -> 0
        // Against w0_2.b_2.c no number is given; null is returned instead.
        w0_2.Internal.INSTANCE -> null
        w0_2.Private.INSTANCE,
        w0_2.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    override fun getInternalDisplayName() = "protected/*protected and package*/"
}

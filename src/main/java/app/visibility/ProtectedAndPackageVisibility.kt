/*
 * Defines a protected-and-package visibility that normalizes to protected. It ranks above private
 * and private-to-this and below all others, with no ordering against internal.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {

    override fun normalize() = Visibilities.Protected.INSTANCE
    override fun compareTo(visibility: Visibility) = when (visibility) {
        this -> 0
        // Against Visibilities.b_2.c no number is given; null is returned instead.
        Visibilities.Internal.INSTANCE -> null
        Visibilities.Private.INSTANCE,
        Visibilities.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    override fun getInternalDisplayName() = "protected/*protected and package*/"
}

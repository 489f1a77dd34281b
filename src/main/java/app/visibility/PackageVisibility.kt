package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {

    override fun normalize() = Visibilities.Protected.INSTANCE
    /**
     * This visibility itself gives 0, the two listed Visibilities values give 1, all others -1.
     */
    override fun compareTo(visibility: Visibility) = when (visibility) {
        this -> 0
        Visibilities.Private.INSTANCE,
        Visibilities.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    override fun getInternalDisplayName() = "public/*package*/"
}

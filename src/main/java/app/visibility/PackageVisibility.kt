package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object PackageVisibility : x0_2("package", false) {

    override fun normalize() = w0_2.Protected.INSTANCE
    /**
     * This visibility itself gives 0, the two listed w0_2 values give 1, all others -1.
     */
    override fun compareTo(visibility: x0_2) = when (visibility) {
        this -> 0
        w0_2.Private.INSTANCE,
        w0_2.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    override fun getInternalDisplayName() = "public/*package*/"
}

package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2

object ProtectedAndPackageVisibility : x0_2("protected_and_package", true) {

    override fun c() = w0_2.g_2.c
    override fun a(visibility: x0_2) = when (visibility) {
        this -> 0
        // Against w0_2.b_2.c no number is given; null is returned instead.
        w0_2.b_2.c -> null
        w0_2.e_2.c,
        w0_2.f_2.c -> 1
        else -> -1
    }
    override fun b() = "protected/*protected and package*/"
}

package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.x0_2

object PackageVisibility : x0_2("package", false) {

    override fun c() = w0_2.g_2.c
    /**
     * This visibility itself gives 0, the two listed w0_2 values give 1, all others -1.
     */
    override fun a(visibility: x0_2) = when (visibility) {
        this -> 0
        w0_2.e_2.c,
        w0_2.f_2.c -> 1
        else -> -1
    }
    override fun b() = "public/*package*/"
}

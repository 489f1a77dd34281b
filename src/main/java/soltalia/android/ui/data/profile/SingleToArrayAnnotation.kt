package soltalia.android.ui.data.profile

import soltalia.android.architecture.network.adapter.SingleToArray

/**
 * Runtime instance of the SingleToArray annotation, needed to ask Moshi for an adapter qualified
 * by it.
 */
class SingleToArrayAnnotation : SingleToArray {

    override fun annotationType(): Class<out Annotation> = SingleToArray::class.java

    override fun hashCode(): Int = 0

    /**
     * Every SingleToArray equals every other one because the annotation has no members, which
     * keeps hashCode at a constant zero.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SingleToArray) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "@soltalia.android.architecture.network.adapter.SingleToArray()"
    }
}

/*
 * Two flavors; isSoltaLia is true only for GROUP_FUN.
 */
package soltalia.android.architecture.build

enum class BuildFlavor {

    GROUP_FUN, OPEN_RELATIONSHIP;

    fun isSoltaLia() = this == GROUP_FUN
    fun isOpenRelationship() = this == OPEN_RELATIONSHIP
}

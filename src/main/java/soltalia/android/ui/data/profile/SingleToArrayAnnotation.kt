/*
 * Builds a SingleToArray instance, used as the qualifier when ProfileAttributesJsonAdapter looks
 * up its languages adapter.
 */
package soltalia.android.ui.data.profile

import soltalia.android.architecture.network.adapter.SingleToArray

fun SingleToArrayAnnotation(): SingleToArray = SingleToArray()

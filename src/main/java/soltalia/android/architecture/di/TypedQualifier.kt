/*
 * Builds a Koin qualifier whose value joins the type's full name, the name and the label with
 * dollar signs.
 */
package soltalia.android.architecture.di

import kotlin.reflect.KClass
import org.koin.ext.getFullName

internal class TypedQualifier(
    val type: KClass<*>,
    name: String,
    label: Qualifier,
) : org.koin.core.qualifier.Qualifier {
    override val value: String = "${type.getFullName()}\$$name\$$label"
    override fun toString(): String = "'$value'"
}

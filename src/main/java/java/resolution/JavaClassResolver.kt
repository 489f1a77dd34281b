/*
 * Resolves a Java class to a d_2 descriptor, or null. Nested classes are handled by first
 * resolving their outer class recursively, then looking the simple name up in that descriptor's
 * E0() scope with NoLookupLocation.FROM_JAVA_LOADER. Top-level classes go through the package
 * fragment provider: the first fragment for fqName.e() hands the class to its package scope's w().
 * Either constructor fills both untyped fields, and resolveClass casts them at use.
 */
package java.resolution

import io.michaelrocks.libphonenumber.android.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import lj.g_2

class JavaClassResolver {
    /**
     * resolveClass casts this to LazyJavaPackageFragmentProvider, so an ii.j_2 passed to the first
     * constructor must also be one, or top-level lookups throw ClassCastException.
     */
    val javaPackageFragmentProvider: Any
    val sourceResolver: Any

    constructor(
        javaPackageFragmentProvider: ii.j_2,
        languageVersionSettings: a_2,
        container: hi.b_2,
    ) {
        val resolverCache = ii.a_2(languageVersionSettings, container, ii.f_2(ii.e_2()))
        this.javaPackageFragmentProvider = javaPackageFragmentProvider
        sourceResolver = resolverCache
    }

    constructor(packageFragmentProvider: LazyJavaPackageFragmentProvider) {
        val defaultResolver = e_2.a
        javaPackageFragmentProvider = packageFragmentProvider
        sourceResolver = defaultResolver
    }

    /**
     * The result is null when the class has no outer class and e() is null, when the outer class
     * does not resolve, or when the scope's hit is not a d_2.
     */
    fun resolveClass(javaClass: g_2): d_2? {
        val fqName = javaClass.e()
        if (fqName != null) {
            javaClass.L()
            if (LightClassOriginKind.SOURCE == null) {
                (sourceResolver as e_2.a).javaClass
                return null
            }
        }

        val outerClass = javaClass.E()
        return if (outerClass != null) {
            // Recursion goes as deep as the nesting. A null outer descriptor short-circuits
            // through the safe calls to null.
            val outerClassDescriptor = resolveClass(outerClass)
            val innerClassScope = outerClassDescriptor?.E0()
            innerClassScope?.e(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? d_2
        } else if (fqName != null) {
            val parentFqName = fqName.e()
            val fragment: LazyJavaPackageFragment? =
                (javaPackageFragmentProvider as LazyJavaPackageFragmentProvider).a(parentFqName).firstOrNull()
            fragment?.let {
                val packageScope: LazyJavaPackageScope = it.S.d
                packageScope.w(javaClass.name, javaClass)
            }
        } else {
            null
        }
    }
}

/*
 * Defines a k0_2 property descriptor that every copy path folds back onto itself. B0 and M0_2 pass
 * their arguments to b1_3, which ignores them and returns the receiver. S0 returns the receiver
 * without calling anything, and J0 hands out a builder whose setters all return the builder and
 * whose a() yields this descriptor. D0 drops what it is given, z reports false and o0 answers null
 * for every key, so none of these methods creates or links another descriptor.
 */
package app.descriptors.placeholder

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2
import kotlin.reflect.jvm.internal.impl.descriptors.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.v_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.x0_2
import kotlin.reflect.jvm.internal.impl.types.x_2

/**
 * Descriptor whose copy and substitution operations all hand back the same instance.
 */
internal class PlaceholderPropertyDescriptor(
    containingDeclaration: DeclarationDescriptor,
    original: l0_2?,
    annotations: Annotations,
    name: Name,
    kind: CallableMemberDescriptor.Kind,
    source: m0_2,
) : k0_2(containingDeclaration, original, annotations, name, kind, source) {
    override fun B0(
        newOwner: DeclarationDescriptor,
        newModality: Modality,
        visibility: n_2,
        kind: CallableMemberDescriptor.Kind,
    ): CallableMemberDescriptor {
        // The value from b1_3 is dropped; b1_3 returns this anyway, so the receiver comes back
        // either way.
        b1_3(newOwner, newModality, visibility, kind)
        return this
    }

    override fun z(): Boolean = false

    override fun D0(overriddenDescriptors: Collection<CallableMemberDescriptor>): Unit = Unit // stub

    override fun J0(): s_2.a_2<l0_2> {
        // Each setter ignores its argument and returns the same builder, so a chain such as
        // f(modality).n(owner).a() still ends at the enclosing descriptor.
        return object : s_2.a_2<l0_2> {
            /**
             * The label is required here: a bare this would be the anonymous builder, not the
             * descriptor.
             */
            override fun a(): s_2 = this@PlaceholderPropertyDescriptor

            override fun b(parameters: List<u0_2>): s_2.a_2<l0_2> = this

            override fun c(parameters: List<r0_2>): s_2.a_2<l0_2> = this

            override fun d(copyOverrides: Boolean?): s_2.a_2<l0_2> = this

            override fun e(descriptor: c_2?): s_2.a_2<l0_2> = this

            override fun f(modality: Modality): s_2.a_2<l0_2> = this

            /**
             * Fully qualified because the imported k0_2 is the impl superclass, a different type
             * from descriptors.k0_2.
             */
            override fun g(receiverParameter: kotlin.reflect.jvm.internal.impl.descriptors.k0_2?): s_2.a_2<l0_2> =
                this

            override fun h(): s_2.a_2<l0_2> = this

            override fun i(type: x_2): s_2.a_2<l0_2> = this

            override fun j(): s_2.a_2<l0_2> = this

            override fun k(): s_2.a_2<l0_2> = this

            override fun l(substitution: x0_2): s_2.a_2<l0_2> = this

            override fun m(visibility: p_2): s_2.a_2<l0_2> = this

            override fun n(owner: DeclarationDescriptor): s_2.a_2<l0_2> = this

            override fun o(): s_2.a_2<l0_2> = this

            override fun p(kind: CallableMemberDescriptor.Kind): s_2.a_2<l0_2> = this

            override fun q(additionalAnnotations: Annotations): s_2.a_2<l0_2> = this

            override fun r(name: Name): s_2.a_2<l0_2> = this

            override fun s(): s_2.a_2<l0_2> = this
        }
    }

    override fun M0_2(
        newOwner: DeclarationDescriptor,
        newModality: Modality,
        visibility: n_2,
        kind: CallableMemberDescriptor.Kind,
    ): s_2 {
        b1_3(newOwner, newModality, visibility, kind)
        return this
    }

    /**
     * None of the six arguments is read, so passing a non-null substitutor changes no type on the
     * result.
     */
    override fun S0(
        kind: CallableMemberDescriptor.Kind,
        newOwner: DeclarationDescriptor,
        substitutor: s_2?,
        source: m0_2?,
        annotations: Annotations,
        name: Name?,
    ): v_2 {
        return this // stub
    }

    override fun b1_3(
        newOwner: DeclarationDescriptor,
        modality: Modality?,
        visibility: n_2,
        kind: CallableMemberDescriptor.Kind
    ): l0_2 {
        return this // stub
    }

    /**
     * Returns null for any key without consulting any stored data.
     */
    override fun <V> o0(key: a_2.a_3<V>): V? {
        return null // stub
    }
}

/*
 * Implements h0_2 by forwarding to one g0_2 that each instance builds at construction from
 * ErrorPropertyDefaults, named after the debug text of ErrorEntity.ERROR_PROPERTY. Most members
 * call the matching delegate method, while the boolean flags and the nullable companions read
 * delegate fields directly, such as W, Y, N, c0 and i0. Visitors, copies and substitutions all
 * receive or return objects made by the delegate rather than this wrapper, so callers can end up
 * holding the g0_2 itself.
 */
package app.descriptors.placeholder

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.j0_2
import kotlin.reflect.jvm.internal.impl.descriptors.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.m0_2
import kotlin.reflect.jvm.internal.impl.descriptors.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.g0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.g_2
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.x_2

internal class PropertyDescriptorDelegate : h0_2 {
    /**
     * Built eagerly for each wrapper; with(ErrorPropertyDefaults) puts propertyType in scope for
     * the X0 call below.
     */
    private val delegate: g0_2 = with(ErrorPropertyDefaults) {
        g0_2.T0(
            ErrorPropertyDefaults.ownerDescriptor,
            Modality.OPEN,
            o_2.e,
            true,
            Name.h(ErrorEntity.ERROR_PROPERTY.debugText),
            CallableMemberDescriptor.Kind.DECLARATION,
            m0_2.a
        ).apply {
            // Runs inside apply, so the type is set before the field is assigned and before any
            // forwarding call can reach the delegate.
            X0(propertyType, emptyList(), null, null, emptyList())
        }
    }

    override fun B0(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: n_2,
        kind: CallableMemberDescriptor.Kind
    ): CallableMemberDescriptor {
        // Returns the delegate's copy directly; the result is not wrapped in a new
        // PropertyDescriptorDelegate.
        return this.delegate.B0(newOwner, modality, visibility, kind)
    }

    override fun C() = this.delegate.C()

    override fun D(): Boolean {
        return this.delegate.D()
    }

    override fun D0(collection: Collection<CallableMemberDescriptor>) {
        this.delegate.D0(collection)
    }

    /**
     * Reads the field W instead of calling a method, so the answer is whatever g0_2 holds at call
     * time.
     */
    override fun F(): Boolean {
        return this.delegate.W
    }

    override fun L(): Boolean {
        return this.delegate.L()
    }

    override fun L0(): Boolean {
        return this.delegate.Y
    }

    /**
     * The visitor's e receives the delegate, not this wrapper, so identity checks inside the
     * visitor see the g0_2.
     */
    override fun <R, D> Q(visitor: k_2<R, D>, data: D): R {
        return visitor.e(this.delegate, data)
    }

    override fun R(): Boolean {
        return this.delegate.X
    }

    override fun T(): Boolean {
        return this.delegate.a0
    }

    override fun a(): x_2 {
        return this.delegate.a()
    }

    /**
     * Fully qualified because impl.h0_2, the type returned here, is not the descriptors.h0_2 this
     * class implements.
     */
    override fun d(): kotlin.reflect.jvm.internal.impl.descriptors.impl.h0_2? {
        return this.delegate.f0
    }

    override fun d0(): g_2<*>? {
        return this.delegate.d0()
    }

    override fun f_5(): DeclarationDescriptor {
        return this.delegate.f_5()
    }

    override fun g(): m0_2 {
        return this.delegate.g()
    }

    override fun getAnnotations(): Annotations {
        return this.delegate.annotations
    }

    override fun getName(): Name {
        return this.delegate.name
    }

    override fun getVisibility(): p_2 {
        return this.delegate.visibility
    }

    override fun h(): x_2 {
        return this.delegate.h()
    }

    override fun i(): j0_2? {
        return this.delegate.g0
    }

    override fun j(): List<u0_2> {
        return this.delegate.j()
    }

    override fun k(): CallableMemberDescriptor.Kind {
        return this.delegate.k()
    }

    override fun l0(): k0_2? {
        return this.delegate.c0
    }

    override fun m(): Modality {
        return this.delegate.m()
    }

    /**
     * The delegate is queried but its answer is discarded, so every key yields null.
     */
    override fun <V> o0(key: a_2.a_3<V>): V? {
        this.delegate.o0(key)
        return null
    }

    override fun p0(): Boolean {
        return this.delegate.N
    }

    override fun r0(): k0_2? {
        return this.delegate.d0
    }

    override fun s(): Collection<h0_2> {
        return this.delegate.s()
    }

    override fun s0(): r_2? {
        return this.delegate.i0
    }

    override fun v(): List<r0_2> {
        return this.delegate.v()
    }

    override fun w0(): r_2? {
        return this.delegate.h0
    }

    override fun x0(): List<k0_2> {
        return this.delegate.x0()
    }

    override fun y0(): Boolean {
        return this.delegate.V
    }

    /**
     * Makes the same delegate call as G0_2 below, so b() and G0_2() give the same result.
     */
    override fun b(): CallableMemberDescriptor {
        return this.delegate.G0_2()
    }

    /**
     * Substitution is done entirely by the delegate; the returned h0_2 is its result, not this
     * wrapper.
     */
    override fun c(substitutor: TypeSubstitutor): h0_2 {
        return this.delegate.c(substitutor)
    }

    override fun G0_2(): h0_2 {
        return this.delegate.G0_2()
    }
}

/*
 * Two-slot holder with a kind flag. Kind 0, from the no-arg constructor, compares, hashes and
 * prints by first and second. Kind 1 holds a KoinScope and a fresh HashMap and keeps identity
 * equality, hash and toString.
 */
package util.pairs

import di.KoinScope

class Pair2 {

    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor() {
        this.kind = 0
    }

    constructor(scope: KoinScope) {
        this.kind = 1
        this.first = scope
        this.second = HashMap<Any, Any>()
    }

    override fun equals(other: Any?): Boolean {
        val kind = this.kind
        return when(kind) {
            0 -> (other is Pair2) && other.kind == 0 && first == other.first && second == other.second
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        val kind = this.kind
        return when(kind) {
            // xor is symmetric, so a pair and its swapped twin hash alike though they are not
            // equal. Two equal-hashing values give 0.
            0 -> (first?.hashCode() ?: 0) xor (second?.hashCode() ?: 0)
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        val kind = this.kind
        return when(kind) {
            0 -> "Pair{"+first+" "+second+"}"
            else -> super.toString()
        }
    }

}

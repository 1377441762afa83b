/*
 * Stores a context as a left-nested chain of pairs, each holding one element in c and everything
 * to its left in b_2. Lookup starts at the outermost pair and moves left, fold visits the leftmost
 * element first, and removal rebuilds only the pairs above the removed element.
 */
package H4

import Q4.p_2
import java.io.Serializable

/** A context made of a left context and one element. */
class c_2(
    @JvmField val c: g_2,
    @JvmField val b_2: i,
) : i, Serializable {

    override fun e(context: i): i =
        if (context === j_2.b) this else context.m(this, b.d) as i

    override fun q(key: h_2): g_2? {
        var association = this
        while (true) {
            // A match in this pair's own element wins over anything further left, so the outermost
            // element with a given key is the one returned.
            association.c.q(key)?.let { return it }
            val c = association.b_2
            if (c !is c_2) {
                return c.q(key)
            }
            association = c
        }
    }

    override fun m(initial: Any?, operation: p_2<Any?, Any?, Any?>): Any? =
        operation.invoke(b_2.m(initial, operation), c)

    override fun u(key: h_2): i {
        c.q(key)?.let { return b_2 }
        val newLeft = b_2.u(key)
        return when {
            newLeft === b_2 -> this
            // Once the left side is gone, only c remains, so c is returned by itself rather than
            // wrapped in a pair.
            newLeft === j_2.b -> c
            else -> c_2(c, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false
        // both chains must have the same length
        var otherSize = 2
        var cur: c_2 = other
        while (true) {
            cur = cur.b_2 as? c_2 ?: break
            otherSize++
        }
        var size = 2
        cur = this
        while (true) {
            cur = cur.b_2 as? c_2 ?: break
            size++
        }
        if (otherSize != size) return false
        // every element of this chain must be found in the other one
        cur = this
        while (true) {
            if (other.q(cur.c.key) != cur.c) return false
            val next = cur.b_2
            if (next is c_2) {
                cur = next
            } else {
                val last = next as g_2
                return other.q(last.key) == last
            }
        }
    }

    override fun hashCode(): Int = b_2.hashCode() + c.hashCode()

    override fun toString(): String =
        "[" + (m("", b.c) as String) + "]"
}

package app.collect

import android.view.View
import android.view.ViewGroup

import java.util.NoSuchElementException

/**
 * Index-based iterator; [kind] tells how [source] is read:
 * 0 indexed collection, 1 view group children, 2 bytes, 3 ints, 4 longs, 5 shorts, 6 list, otherwise object array.
 */
open class ArrayIterator(@JvmField val source: Any?, @JvmField val kind: Int) : MutableIterator<Any?> {

    /**
     * This points at the next element to return. On failure, kinds 2 to 5 and the object-array
     * branch leave it unchanged.
     */
    @JvmField
    var index = 0

    constructor(array: ByteArray) : this(array, 2)

    constructor(array: IntArray) : this(array, 3)

    constructor(array: LongArray) : this(array, 4)

    /**
     * Kind 7 has no branch of its own, so it falls through to the object-array else branch. Kinds
     * 0, 1 and 6 are only reachable through the primary constructor.
     */
    constructor(array: Array<out Any?>) : this(array, 7)

    constructor(array: ShortArray) : this(array, 5)

    override fun hasNext(): Boolean {
        val source = this.source
        return when (kind) {
            0 -> index < (source as IndexedCollection).size()
            1 -> index < (source as ViewGroup).childCount
            2 -> index < (source as ByteArray).size
            3 -> index < (source as IntArray).size
            4 -> index < (source as LongArray).size
            5 -> index < (source as ShortArray).size
            6 -> index < (source as kotlin.collections.f_2<*>).size
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        val source = this.source
        when (kind) {
            0 -> return (source as IndexedCollection).valueAt(index++)
            1 -> {
                // getChildAt returns null past the end. Because index is already incremented, a
                // failed call still advances it.
                val child: View? = (source as ViewGroup).getChildAt(index++)
                if (child == null) {
                    throw IndexOutOfBoundsException()
                }
                return child
            }
            2 -> {
                val position = index
                val bytes = source as ByteArray
                // Bounds are checked before incrementing, so a failed next() keeps index equal to
                // the size.
                if (position >= bytes.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = position + 1
                return kotlin.o_2(bytes[position])
            }
            3 -> {
                val position = index
                val ints = source as IntArray
                if (position >= ints.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = position + 1
                return kotlin.r_2(ints[position])
            }
            4 -> {
                val position = index
                val longs = source as LongArray
                if (position >= longs.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = position + 1
                return kotlin.u_2(longs[position])
            }
            5 -> {
                val position = index
                val shorts = source as ShortArray
                if (position >= shorts.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = position + 1
                return kotlin.y_2(shorts[position])
            }
            6 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                return (source as kotlin.collections.f_2<*>)[index++]
            }
            else -> return try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The index++ ran before the access threw. Stepping back here keeps index at the
                // array size.
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }

    override fun remove() {
        when (kind) {
            // Removes the child returned last and steps index back so the following child is not
            // skipped. For children A, B, C: next() returns A, remove() deletes A, and next() then
            // returns B.
            1 -> (source as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

}

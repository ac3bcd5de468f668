/*
 * Fixed-capacity LIFO pool of arbitrary objects that implements the androidx Pools.Pool contract.
 * acquire pops the most recently released item and nulls its slot; release pushes onto the top and
 * returns false when the pool is full. Mode 0 accepts duplicates, while any other mode scans the
 * stored items by identity and throws if the instance is already pooled.
 */
package pool

import androidx.core.util.Pools

class ObjectPool(maxPoolSize: Int, mode: Int) : Pools.Pool<Any> {
    @JvmField
    var count = 0

    @JvmField
    val mode: Int

    @JvmField
    val items: Array<Any?>

    init {
        this.mode = mode
        // Capacity is fixed at construction; zero or negative sizes are rejected.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        items = arrayOfNulls(maxPoolSize)
    }

    override fun acquire(): Any? {
        val items = this.items
        when (mode){
            0->{
                if (count > 0) {
                    val instance = items[count - 1]
                    // Nulling the vacated slot drops the pool's reference, so the object can be
                    // collected once the caller lets go.
                    items[count - 1] = null
                    count--
                    return instance
                }
                return null
            }
            else->{
                if (0 >= count) {
                    return null
                } else {
                    val index = count - 1
                    val result = items[index]
                    items[index] = null
                    count--
                    return result
                }
            }
        }

    }

    override fun release(instance: Any): Boolean {
        val items = this.items
        when (mode){
            0->{
                if (count < items.size) {
                    items[count] = instance
                    count++
                    return true
                }
                return false
            }
            else->{
                var index1 = 0
                var found = false
                // Linear identity scan over the count occupied slots, so release costs O(count)
                // outside mode 0.
                while (index1 < count) {
                    if (items[index1] === instance) {
                        found = true
                        break
                    }
                    ++index1
                }

                if (found) {
                    throw IllegalStateException("Already in the pool!")
                } else {
                    return if (count < items.size) {
                        items[count] = instance
                        count++
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
}

/*
 * Wraps a single Long reading as a kotlin.time TimeMark that can be compared and measured against
 * the current time. Equality and hashing use the reading alone, and ordering takes the sign of the
 * private minus difference. Both minus and elapsedFrom handle Long.MIN_VALUE and Long.MAX_VALUE
 * readings apart from ordinary nanosecond differences. elapsedNow measures from the reading to
 * MonotonicClock.read().
 */
package timing

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark

public class ValueTimeMark(val reading: Long) : TimeMark, Comparable<ValueTimeMark> {

    override fun elapsedNow(): Duration = elapsedFrom(reading)

    override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override fun toString(): String = "ValueTimeMark(reading=$reading)"

    /**
     * Negative, zero or positive as this mark's difference from other is below, at or above
     * Duration.ZERO.
     */
    override fun compareTo(other: ValueTimeMark): Int = minus(other).compareTo(Duration.ZERO)

    /**
     *  The difference between two readings.
     */
    private operator fun minus(other: ValueTimeMark): Duration =
        if (other !is ValueTimeMark) {
            throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
        } else {
            val thisNs = this.reading
            val otherNs = other.reading
            // A reading of Long.MIN_VALUE or Long.MAX_VALUE is saturated
            if (((otherNs - 1L) or 1L) == Long.MAX_VALUE) {
                // Other is checked first, so when both readings are saturated but differ, this
                // branch decides; equal saturated readings, for example both MAX_VALUE, give
                // Duration.ZERO.
                if (thisNs == otherNs) Duration.ZERO else -com.bumptech.glide.e_2.v(otherNs)
            } else if (((thisNs - 1L) or 1L) == Long.MAX_VALUE) {
                com.bumptech.glide.e_2.v(thisNs)
            } else {
                // Neither reading is saturated, so the difference comes from the two nanosecond
                // readings.
                com.bumptech.glide.e_2.L(thisNs, otherNs, DurationUnit.NANOSECONDS)
            }
        }

    companion object {
        /** Computes elapsed from given nanosecond reading [origin] to current now() */
        @JvmStatic
        fun elapsedFrom(origin: Long): Duration {
            val now = MonotonicClock.read()
            // A saturated origin returns without using now. Example: for origin Long.MIN_VALUE,
            // MIN_VALUE - 1 wraps to MAX_VALUE, and or 1 keeps it at MAX_VALUE.
            return if (((origin - 1L) or 1L) == Long.MAX_VALUE) {
                -com.bumptech.glide.e_2.v(origin)
            } else {
                com.bumptech.glide.e_2.L(now, origin, DurationUnit.NANOSECONDS)
            }
        }
    }
}

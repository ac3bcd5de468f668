package app.ranges

/** Keeps the value within -4611686018427387903..4611686018427387903. */
fun Long.clamp(): Long {
    // Bounds are ±(2^62 − 1); Long.MAX_VALUE returns 4611686018427387903.
    if (this < -4611686018427387903L) return -4611686018427387903L
    if (this > 4611686018427387903L) return 4611686018427387903L
    return this
}

/** Returns an [IntProgression] with the initial and final value of this range and the given [step]. */
public infix fun IntRange.withStep(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(start, last, if (this.step > 0) step else -step)
}

/** Returns the range from this value up to, but not including, [to]. */
infix fun Int.until(to: Int): IntRange {
    // No Int lies below Int.MIN_VALUE, so this returns empty instead of letting to - 1 overflow.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

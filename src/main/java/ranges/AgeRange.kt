package ranges

/**
 * An accepted age span, [min] to [max] inclusive, stepping by [step].
 */
class AgeRange(val min: Int, val max: Int, val step: Int)

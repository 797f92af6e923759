package unnamed;

/** Turns sizes into the fixed-point values the game's layout keeps. */
public final class ValueTable {

    /** value in fixed point with fractionBits bits after the point. */
    public int scale(final double value, final int fractionBits) {
        return (int) (value * (1 << fractionBits));
    }
}

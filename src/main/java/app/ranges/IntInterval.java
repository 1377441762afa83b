package app.ranges;

/** A progression of ints from first to last by step (step 1 is a closed range). */
public final class IntInterval {
    public final int first;
    public final int last;
    public final int step;

    public IntInterval(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    /** Whether the value lies between first and last (for step 1, whether it is in the range). */
    public boolean contains(int value) {
        if (step > 0) {
            return first <= value && value <= last && (value - first) % step == 0;
        }
        return last <= value && value <= first && (first - value) % -step == 0;
    }

    @Override
    public String toString() {
        if (step > 0) {
            return step == 1 ? first + ".." + last : first + ".." + last + " step " + step;
        }
        return first + " downTo " + last + " step " + (-step);
    }
}

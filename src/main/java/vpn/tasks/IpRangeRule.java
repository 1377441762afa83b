package vpn.tasks;

/**
 * One tunnel row of a node: the real address range (A) and the virtual address range (B) it is
 * reached through, as the export database gives them (dotted text).
 */
public final class IpRangeRule {
    public final String aMin;
    public final String aMax;
    public final String bMin;
    public final String bMax;

    public IpRangeRule(String realStart, String realEnd, String virtualStart, String virtualEnd) {
        this.aMin = realStart;
        this.aMax = realEnd;
        this.bMin = virtualStart;
        this.bMax = virtualEnd;
    }

    /** The real range as shown to the user, e.g. "10.0.0.1 - 10.0.0.255". */
    public String resultA() {
        return aMin + " - " + aMax;
    }

    /** The virtual range as shown to the user. */
    public String resultB() {
        return bMin + " - " + bMax;
    }

    @Override
    public String toString() {
        return resultA() + " / " + resultB();
    }
}

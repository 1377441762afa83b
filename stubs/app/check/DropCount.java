/* Stand-in: datatransport's LogEventDropped (not served) under the name app.check.DropCount:
 * how many events of a source were dropped for one reason. */
package app.check;

public final class DropCount {
    public final long count;
    public final q1.c_2 reason;

    public DropCount(long count, q1.c_2 reason) {
        this.count = count;
        this.reason = reason;
    }
}

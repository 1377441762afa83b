// Stand-in: the half-renamed app.tuples.CommandResult, kotlin.Pair (kotlin-stdlib; final there, so
// a pair of its own): two values, first and second.
package app.tuples;

public final class CommandResult<A, B> {
    public final A first;
    public final B second;

    public CommandResult(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

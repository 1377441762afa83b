/*
 * Stand-in for the obfuscated name androidx.work.v_2 (work-runtime, merged: the Operation a
 * launched operation returns, and the work-spec id a job converter holds). Callers only create
 * it and pass it on.
 */
package androidx.work;

public class v_2 {
    public v_2() {
    }
}

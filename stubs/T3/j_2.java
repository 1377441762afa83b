/* Stand-in for an input-mask value-state type under the obfuscated name T3.j_2 (input-mask-android is not served): literal ('A'). */
package T3;

public final class j_2 extends a.a_2 {
}

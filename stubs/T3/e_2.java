/* Stand-in for an input-mask value-state type under the obfuscated name T3.e_2 (input-mask-android is not served): optional literal ('a'). */
package T3;

public final class e_2 extends a.a_2 {
}

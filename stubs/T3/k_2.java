/* Stand-in for an input-mask value-state type under the obfuscated name T3.k_2 (input-mask-android is not served): numeric ('0'). */
package T3;

public final class k_2 extends a.a_2 {
}

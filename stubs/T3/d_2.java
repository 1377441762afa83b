/* Stand-in for an input-mask value-state type under the obfuscated name T3.d_2 (input-mask-android is not served): optional alphanumeric ('-'). */
package T3;

public final class d_2 extends a.a_2 {
}

/* Stand-in for an input-mask value-state type under the obfuscated name T3.h_2 (input-mask-android is not served): alphanumeric ('_'). */
package T3;

public final class h_2 extends a.a_2 {
}

// Stand-in: the half-renamed jvminternal.BackCallback is kotlin.jvm.functions.Function0
// (kotlin-stdlib): the callback OnBackPressedCallback calls when its enabled state changes.
package jvminternal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BackCallback extends Function0<Unit> {
}

// Stand-in: the half-renamed jvminternal.IntHolder is kotlin.jvm.internal.Ref.IntRef
// (kotlin-stdlib, a final class) with its field element named value.
package jvminternal;

public final class IntHolder {
    public int value;
}

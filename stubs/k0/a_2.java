// Stand-in: obfuscated name of androidx.lifecycle.viewmodel.CreationExtras.Empty (lifecycle-viewmodel
// 2.6.2): extras without entries; b = INSTANCE.
package k0;

public final class a_2 extends b {
    public static final a_2 b = new a_2();

    private a_2() {
    }
}

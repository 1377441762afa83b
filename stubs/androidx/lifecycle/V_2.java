// Stand-in: obfuscated name of androidx.lifecycle.ViewModel (lifecycle-viewmodel 2.6.2). An adapter
// base: onCleared() calls the app's override d().
package androidx.lifecycle;

public abstract class V_2 extends ViewModel {
    @Override
    protected void onCleared() {
        d();
    }

    /** onCleared() */
    public void d() {
    }
}

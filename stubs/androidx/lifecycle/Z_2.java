// Stand-in: obfuscated name of androidx.lifecycle.ViewModelProvider.OnRequeryFactory
// (lifecycle-viewmodel 2.6.2), with its renamed onRequery.
package androidx.lifecycle;

public class Z_2 extends ViewModelProvider.OnRequeryFactory {
    /** onRequery(viewModel) */
    public void d(ViewModel viewModel) {
        onRequery(viewModel);
    }
}

// Stand-in: obfuscated name of the factory type of androidx.loader's LoaderViewModel
// (loader 1.1.0: LoaderManagerImpl.LoaderViewModel.FACTORY, a ViewModelProvider.Factory).
package h0;

import androidx.lifecycle.ViewModelProvider;

public interface T_2 extends ViewModelProvider.Factory {
}

// Stand-in: obfuscated name of androidx.lifecycle.ViewModelLazy (lifecycle-viewmodel 2.6.2; final
// there): a kotlin.Lazy that forwards to a real ViewModelLazy built from the same producers.
package A3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b implements Lazy<ViewModel> {
    private final ViewModelLazy<ViewModel> lazy;

    /** ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer) */
    public b(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy<ViewModel>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public ViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}

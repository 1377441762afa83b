// Stand-in: obfuscated name of androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel 2.6.2),
// with its renamed get(key, class) taking a KClass.
package l7;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class d_2 extends ViewModelProvider {
    public d_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    /** get(key, modelClass) */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final ViewModel b(KClass modelClass, String key) {
        return get(key, (Class) JvmClassMappingKt.getJavaClass(modelClass));
    }
}

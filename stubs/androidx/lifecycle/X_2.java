// Stand-in: obfuscated name of androidx.lifecycle.ViewModelProvider.Factory (lifecycle-viewmodel
// 2.6.2). The app implements the real create(...) methods; a(...), b(...), c(...) are the renamed
// create overloads it calls. of(factory) gives a factory that the library hands out this type.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public interface X_2 extends ViewModelProvider.Factory {
    /** create(modelClass) */
    @SuppressWarnings("unchecked")
    default ViewModel a(Class modelClass) {
        return create(modelClass);
    }

    /** create(modelClass, extras) with a KClass */
    @SuppressWarnings("unchecked")
    default ViewModel b(KClass modelClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    /** create(modelClass, extras) */
    @SuppressWarnings("unchecked")
    default ViewModel c(Class modelClass, CreationExtras extras) {
        return create(modelClass, extras);
    }

    /** The given library factory under this type (itself if it already is one). */
    static X_2 of(ViewModelProvider.Factory factory) {
        if (factory instanceof X_2) {
            return (X_2) factory;
        }
        return new Forwarding(factory);
    }

    /** A library factory under this type; re-queries reach it where it takes them. */
    final class Forwarding extends Z_2 implements X_2 {
        private final ViewModelProvider.Factory factory;

        Forwarding(ViewModelProvider.Factory factory) {
            this.factory = factory;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return factory.create(modelClass);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            return factory.create(modelClass, extras);
        }

        @Override
        public void onRequery(ViewModel viewModel) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        }
    }
}

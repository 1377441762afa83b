/*
 * Supplies what is needed to obtain a view model, as a no-argument function whose result depends
 * on kind. Most kinds unwrap a Lazy whose value must be a ViewModelStoreOwner, reading it on each
 * call, and return either that owner's ViewModelStore or its creation extras. Kind 8 returns the
 * held object itself, untouched. Lazy.getValue computes the owner on the first call that reads it
 * and returns the same value afterwards.
 */
package app.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda so it can be passed where Kotlin expects a Function0.
 */
public final class ViewModelSource extends Lambda implements Function0 {
    /**
     * Kinds 0, 2, 4, 6, 9, 11, 13 and 15 give the store; kinds 1, 3, 5, 7, 10, 12, 14 and any
     * value not listed give the extras; kind 8 gives viewModelLazy itself.
     */
    public final int kind;
    /**
     * A Lazy of a ViewModelStoreOwner for every kind except 8, where it may be any object; a wrong
     * type fails with a ClassCastException when invoke runs.
     */
    public final Object viewModelLazy;

    public ViewModelSource(int kind, Object viewModelLazy) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object invoke() {
        // Odd and even kinds do not split evenly: from 9 onwards, odd kinds give the store.
        switch (this.kind) {
            case 0: {
                // Reading the Lazy here may create the owner if nothing has read it yet.
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                // An owner without a default factory yields null here, which selects the empty
                // extras below.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                // For example, a Fragment owner implements HasDefaultViewModelProviderFactory, so
                // its default extras are returned; an owner that implements only
                // ViewModelStoreOwner gets CreationExtras.Empty.INSTANCE.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 3: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 5: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 7: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 8: {
                // No cast and no unwrapping: the constructor argument is returned as stored.
                return viewModelLazy;
            }
            case 9: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 10: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 11: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 12: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 13: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
            case 14: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 15: {
                return ((ViewModelStoreOwner)((Lazy) viewModelLazy).getValue()).getViewModelStore();
            }
        }

        // Reached for negative kinds and kinds above 15, and gives the extras, not the store.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)((Lazy) viewModelLazy).getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)viewModelStoreOwner : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}

/*
 * Handles three kinds of event for the app search screen, chosen by kind: a new list of apps, a
 * reload request and a boolean setting override. For a list it swaps the adapter's items, hides
 * the loading view, shows either the results text or the empty layout, then publishes the view
 * model's items. A reload request asks the view model to reload and shows the loading view, which
 * the list branch hides again. The fragment's binding and adapter must be set before any event, or
 * the Kotlin uninitialized-property exception is thrown.
 */
package app.ui;

import ui.binding.AppsSearchBinding;

import app.logging.AndroidLogger;

import app.ui.search.SearchViewModel;

import views.SettingOverrideHelper;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.debug.EditableSettingFragment;

public final class AppsStateHandler extends Lambda implements Function1 {
    /**
     * 0 selects the app-list branch, 1 the reload branch, and any other value the setting-override
     * branch.
     */
    public final int kind;
    public final SearchFragment fragment;

    public AppsStateHandler(SearchFragment fragment, int kind) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit, the result a Kotlin Function1 used only for its side effects
        // gives back.
        Unit unit = Unit.INSTANCE;
        SearchFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "apps");
                MultiTypeAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // The list is stored by reference, and notifyDataSetChanged makes every
                    // visible row rebind against it.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    AppsSearchBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FrameLayout) binding.loadingContainer).setVisibility(8);
                    MultiTypeAdapter currentAdapter = fragment.adapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // For example, an empty list gives 0 items, so the results text is hidden (8)
                    // and the empty layout is shown (0); a non-empty list does the reverse.
                    if (currentAdapter.getItemCount() > 0) {
                        AppsSearchBinding resultsBinding = fragment.binding;
                        if (resultsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) resultsBinding.resultsText).setVisibility(0);
                        AppsSearchBinding emptyBinding = fragment.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) emptyBinding.emptyLayout).setVisibility(8);
                    } else {
                        AppsSearchBinding resultsBinding = fragment.binding;
                        if (resultsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) resultsBinding.resultsText).setVisibility(8);
                        AppsSearchBinding emptyBinding = fragment.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) emptyBinding.emptyLayout).setVisibility(0);
                    }
                    SearchViewModel viewModel = fragment.getViewModel();
                    // Runs after the views are updated; LiveData.setValue must be called on the
                    // main thread.
                    viewModel.resultLiveData.setValue(viewModel.getState().getItems());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                break;
            case 1:
                String str = (String) obj;
                AndroidLogger logger = SearchFragment.logger;
                // Reload is requested before the loading container is made visible (0).
                fragment.getViewModel().reload();
                AppsSearchBinding loadingBinding = fragment.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) loadingBinding.loadingContainer).setVisibility(0);
                break;
            default:
                Boolean bool = (Boolean) obj;
                int initialState = EditableSettingFragment.initialState;
                Context requireContext = fragment.requireContext();
                AppsSearchBinding rootBinding = fragment.binding;
                if (rootBinding != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootBinding.rootLayout;
                    // A null Boolean throws here, before the override is applied.
                    Intrinsics.checkNotNull(bool);
                    // Applies the flag to the root layout, using the fragment's context.
                    SettingOverrideHelper.applyOverride(requireContext, constraintLayout, bool.booleanValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
        return unit;
    }
}

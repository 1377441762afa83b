/*
 * Builds the debug menu screen in three steps that share the binding field. onAttach rejects any
 * host context that does not implement SettingsHost. onCreateView inflates debug_main, finds all
 * nineteen item rows and stores them in a DebugFragmentBinding, so it must run before
 * onViewCreated reads that field. onViewCreated gives each row its own DebugItemClickListener, and
 * the listener's index (0 to 18) selects the action. getDebugActivity is how those listeners reach
 * the hosting DebugActivity: they receive it wrapped in an AppHolder and cast its value field
 * back.
 */
package app.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.version.library.AppHolder;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.DebugFragmentBinding;
import util.future.ComponentNames;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.R;

public final class DebugFragment extends Fragment {
    /**
     * Set only by onCreateView, and only after every row has been found; it stays null if
     * inflation or any lookup fails, and then each read in onViewCreated throws.
     */
    public DebugFragmentBinding binding;
    public final Logger log = LoggerFactory.getLogger(DebugFragment.class);

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Fails at once with a parameter-named error if a null context is passed in.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any host that is not a SettingsHost aborts attachment with IllegalStateException; the
        // message joins the host's class name, " must implement " and the SettingsHost class name.
        if (!(context instanceof SettingsHost)) {
            String message = ComponentNames.concat(context.getClass().getName(), " must implement ", SettingsHost.class.getName());
            throw new IllegalStateException(message.toString());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppHolder.getSharedStore().component.getCore();
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework adds the returned view to it.
        View inflate = layoutInflater.inflate(R.layout.debug_main, viewGroup, false);
        // id of the view looked up last, reported when it is missing
        int i = R.id.debug_item_1;

        // Rows are looked up in order, and i is advanced just before each lookup. When a lookup
        // returns null, control falls out of every enclosing if to the throw at the end with i
        // naming the first missing row. For example, if rows 1 to 4 exist and debug_item_5 does
        // not, the exception reports debug_item_5's resource name and rows 6 to 19 are never
        // looked up.
        LinearLayout item1 = ViewBindings.findChildViewById(inflate, R.id.debug_item_1);
        if (item1 != null) {
            i = R.id.debug_item_2;
            LinearLayout item2 = ViewBindings.findChildViewById(inflate, R.id.debug_item_2);
            if (item2 != null) {
                i = R.id.debug_item_3;
                LinearLayout item3 = ViewBindings.findChildViewById(inflate, R.id.debug_item_3);
                if (item3 != null) {
                    i = R.id.debug_item_4;
                    LinearLayout item4 = ViewBindings.findChildViewById(inflate, R.id.debug_item_4);
                    if (item4 != null) {
                        i = R.id.debug_item_5;
                        LinearLayout item5 = ViewBindings.findChildViewById(inflate, R.id.debug_item_5);
                        if (item5 != null) {
                            i = R.id.debug_item_6;
                            LinearLayout item6 = ViewBindings.findChildViewById(inflate, R.id.debug_item_6);
                            if (item6 != null) {
                                i = R.id.debug_item_7;
                                LinearLayout item7 = ViewBindings.findChildViewById(inflate, R.id.debug_item_7);
                                if (item7 != null) {
                                    i = R.id.debug_item_8;
                                    LinearLayout item8 = ViewBindings.findChildViewById(inflate, R.id.debug_item_8);
                                    if (item8 != null) {
                                        i = R.id.debug_item_9;
                                        LinearLayout item9 = ViewBindings.findChildViewById(inflate, R.id.debug_item_9);
                                        if (item9 != null) {
                                            i = R.id.debug_item_10;
                                            LinearLayout item10 = ViewBindings.findChildViewById(inflate, R.id.debug_item_10);
                                            if (item10 != null) {
                                                i = R.id.debug_item_11;
                                                LinearLayout item11 = ViewBindings.findChildViewById(inflate, R.id.debug_item_11);
                                                if (item11 != null) {
                                                    i = R.id.debug_item_12;
                                                    LinearLayout item12 = ViewBindings.findChildViewById(inflate, R.id.debug_item_12);
                                                    if (item12 != null) {
                                                        i = R.id.debug_item_13;
                                                        LinearLayout item13 = ViewBindings.findChildViewById(inflate, R.id.debug_item_13);
                                                        if (item13 != null) {
                                                            i = R.id.debug_item_14;
                                                            LinearLayout item14 = ViewBindings.findChildViewById(inflate, R.id.debug_item_14);
                                                            if (item14 != null) {
                                                                i = R.id.debug_item_15;
                                                                LinearLayout item15 = ViewBindings.findChildViewById(inflate, R.id.debug_item_15);
                                                                if (item15 != null) {
                                                                    i = R.id.debug_item_16;
                                                                    LinearLayout item16 = ViewBindings.findChildViewById(inflate, R.id.debug_item_16);
                                                                    if (item16 != null) {
                                                                        i = R.id.debug_item_17;
                                                                        LinearLayout item17 = ViewBindings.findChildViewById(inflate, R.id.debug_item_17);
                                                                        if (item17 != null) {
                                                                            i = R.id.debug_item_18;
                                                                            LinearLayout item18 = ViewBindings.findChildViewById(inflate, R.id.debug_item_18);
                                                                            if (item18 != null) {
                                                                                i = R.id.debug_item_19;
                                                                                LinearLayout item19 = ViewBindings.findChildViewById(inflate, R.id.debug_item_19);
                                                                                if (item19 != null) {
                                                                                    // Only reached when all nineteen rows exist; the
                                                                                    // layout root itself must be a LinearLayout or this
                                                                                    // cast throws ClassCastException.
                                                                                    LinearLayout root = (LinearLayout) inflate;
                                                                                    // The binding is stored before the view is returned
                                                                                    // so that onViewCreated, which the framework calls
                                                                                    // after this method, can reach the rows.
                                                                                    binding = new DebugFragmentBinding(root, item1, item2,
                                                                                            item3, item4, item5, item6,
                                                                                            item7, item8, item9, item10,
                                                                                            item11, item12, item13, item14,
                                                                                            item15, item16, item17, item18,
                                                                                            item19);
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single failure path for every missing row: getResourceName turns the saved id into its
        // full resource name, so the message says which layout item is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Each row gets a separate listener carrying a distinct index. The index, not the row
        // object, decides what DebugItemClickListener.onClick does, so these numbers must stay in
        // step with the cases of that switch.
        DebugFragmentBinding current = this.binding;
        if (current == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached; this path only runs if onCreateView did not set binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemIplir.setOnClickListener(new DebugItemClickListener(this, 0));

        // binding is re-read and re-checked before every row even though nothing in between
        // changes it; a failure part way would leave the earlier rows already wired.
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemNode.setOnClickListener(new DebugItemClickListener(this, 1));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemDnsfile.setOnClickListener(new DebugItemClickListener(this, 2));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemTunnel.setOnClickListener(new DebugItemClickListener(this, 3));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemUser.setOnClickListener(new DebugItemClickListener(this, 4));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemIplircustom.setOnClickListener(new DebugItemClickListener(this, 5));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemIplireditcustom.setOnClickListener(new DebugItemClickListener(this, 6));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemIplirimport.setOnClickListener(new DebugItemClickListener(this, 7));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemIfaces.setOnClickListener(new DebugItemClickListener(this, 8));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemCipher.setOnClickListener(new DebugItemClickListener(this, 9));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemFirewallStats.setOnClickListener(new DebugItemClickListener(this, 10));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemGroupServer.setOnClickListener(new DebugItemClickListener(this, 11));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemFirewall.setOnClickListener(new DebugItemClickListener(this, 12));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemDnsproxy.setOnClickListener(new DebugItemClickListener(this, 13));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemUpdate.setOnClickListener(new DebugItemClickListener(this, 14));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugItemNodeDetails.setOnClickListener(new DebugItemClickListener(this, 15));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugLoadPprod.setOnClickListener(new DebugItemClickListener(this, 16));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        current.debugParseBlob.setOnClickListener(new DebugItemClickListener(this, 17));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Index 18 has no case of its own in DebugItemClickListener, so its default branch handles
        // this row and opens the log viewer.
        current.debugShowLog.setOnClickListener(new DebugItemClickListener(this, 18));
    }

    /**
     * Chains two casts: the activity must implement SettingsHost and also be a DebugActivity, so a
     * host that passes the onAttach check but is some other SettingsHost class fails here with
     * ClassCastException. checkNotNull throws when getActivity returns null, that is, when the
     * fragment is not attached.
     */
    public final AppHolder getDebugActivity() {
        SettingsHost host = (SettingsHost) getActivity();
        Intrinsics.checkNotNull(host);

        DebugActivity activity = (DebugActivity) host;
        // Callers read the holder's value field and cast it to DebugActivity.
        return new AppHolder(4, activity);
    }
}

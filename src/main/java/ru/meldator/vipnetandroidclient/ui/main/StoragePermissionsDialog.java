/*
 * Shows the storage permissions screen. onCreate inflates dialog_storage_permissions and checks,
 * in a fixed order, for the dialog layout, header text, icon, message text, OK button, title and
 * toolbar. Only when all are found does it build a DataHolder binding, set the root as content,
 * apply insets to binding.primary and attach an ActionClickListener2 to binding.secondary.
 * Otherwise it throws a NullPointerException naming the first absent view.
 */
package ru.meldator.vipnetandroidclient.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.installer.DataHolder;

import app.debug.ActionClickListener2;

import insets.InsetsUtils;

import k.i;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class StoragePermissionsDialog extends i {

    public static final int INITIAL_STATE = 0;

    public DataHolder binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, and the root is later cast to LinearLayout, so the layout
        // file must have a LinearLayout root.
        final View view = getLayoutInflater().inflate(R.layout.dialog_storage_permissions, null, false);
        // Идентификатор вью, проверяемой в данный момент; используется в сообщении об ошибке
        int missingId = R.id.dialog_layout;
        // missingId is advanced before each lookup. For example, a layout lacking only the title
        // reports title, even though the header text, icon, message and button were all found.
        final LinearLayout layout = (LinearLayout) F5.a_2.i(view, R.id.dialog_layout);
        if (layout != null) {
            missingId = R.id.header_text;
            if ((TextView) F5.a_2.i(view, R.id.header_text) != null) {
                missingId = R.id.icon;
                if ((ImageView) F5.a_2.i(view, R.id.icon) != null) {
                    missingId = R.id.message_text;
                    if ((TextView) F5.a_2.i(view, R.id.message_text) != null) {
                        missingId = R.id.ok_button;
                        final MaterialButton button = (MaterialButton) F5.a_2.i(view, R.id.ok_button);
                        if (button != null) {
                            missingId = R.id.title;
                            if ((TextView) F5.a_2.i(view, R.id.title) != null) {
                                missingId = R.id.toolbar;
                                if ((InsetsToolBar) F5.a_2.i(view, R.id.toolbar) != null) {
                                    final LinearLayout root = (LinearLayout) view;
                                    this.binding = new DataHolder(root, layout, button, 7);
                                    setContentView(root);
                                    InsetsUtils.applyInsetsDefault((LinearLayout) this.binding.primary, true, true, false, true, 4);
                                    ((MaterialButton) this.binding.secondary).setOnClickListener(new ActionClickListener2(13, this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, so in that case no content view, insets or click listener
        // are set.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

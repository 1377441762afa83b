package app.ui.security;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.policy2.TaggedDelegate;

import auth.ui.AuthType;

import java.util.Collections;
import java.util.List;

/**
 * The choice of the second-factor type on the sign-in type page (TypeSelectFragment): the types
 * the server offers, as a list; the chosen one goes to the callback's fragment.
 */
public final class CodeListDialog extends h0.q_2 {
    public final List<AuthType> codes;
    public final TaggedDelegate callback;

    /**
     * A no-argument constructor lets the framework recreate the fragment. It gives an empty list
     * and no callback.
     */
    public CodeListDialog() {
        this(Collections.emptyList(), null);
    }

    public CodeListDialog(List<AuthType> codes, TaggedDelegate callback) {
        this.codes = codes;
        this.callback = callback;
    }

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        CodeListAdapter adapter = new CodeListAdapter(codes, callback);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        Dialog dialog = new AlertDialog.Builder(requireContext()).setView(list).create();
        adapter.dialog = dialog;
        return dialog;
    }
}

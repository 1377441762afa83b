/*
 * RecyclerView adapter serving two lists by kind. Kind 0 shows ErrorCode items as title and
 * optional message rows in ResultViewHolder. Other kinds show AlgorithmItem pairs as header or
 * name-value rows in AlgorithmViewHolder. Every method reads items directly, so it must be
 * assigned before the adapter is used.
 */
package app.keysetup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.alvovex.AlgorithmItem;
import app.alvovex.AlgorithmViewHolder;
import core.ErrorMessage;
import app.ui.CornerTypes;
import app.vpn.state.ErrorCode;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import ru.meldator.vipnetandroidclient.R;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public final int kind;

    public MultiTypeAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 1:
                // Only kind 1 gives distinct view types; kind 0 and any other kind get the default
                // type 0.
                return CornerTypes.toViewType(((AlgorithmItem) this.items.get(i)).getType());
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
                ErrorCode errorCode = (ErrorCode) this.items.get(i);
                TextView textView = resultViewHolder.titleView;
                Intrinsics.checkNotNullParameter(errorCode, "result");
                ErrorMessage errorMessage = null;
                ErrorMessage errorMessage2 = null;
                // Finds the first ErrorMessage whose errorCode is this item's code. checkNotNull
                // then throws if the code has no entry, so every listed code needs a matching
                // ErrorMessage.
                for (ErrorMessage errorMessage3 : ErrorMessage.values()) {
                    if (errorMessage3.errorCode == errorCode) {
                        errorMessage2 = errorMessage3;
                        break;
                    }
                }
                Intrinsics.checkNotNull(errorMessage2);
                textView.setText(errorMessage2.titleRes);
                // The same search again, giving the same entry, this time for the message
                // resource.
                for (ErrorMessage errorMessage4 : ErrorMessage.values()) {
                    if (errorMessage4.errorCode == errorCode) {
                        errorMessage = errorMessage4;
                        break;
                    }
                }
                Intrinsics.checkNotNull(errorMessage);
                TextView textView2 = resultViewHolder.valueView;
                int i3 = errorMessage.messageRes;
                // A message resource of 0 or less means none: the value view is hidden with GONE
                // (8) so it takes no space, otherwise it is shown with VISIBLE (0). Both branches
                // set visibility because recycled holders keep the state of the row they last
                // showed.
                if (i3 > 0) {
                    textView2.setText(i3);
                    textView2.setVisibility(0);
                    break;
                } else {
                    textView2.setVisibility(8);
                    break;
                }
            default:
                AlgorithmViewHolder algorithmViewHolder = (AlgorithmViewHolder) holder;
                // Each AlgorithmItem is used as a Pair whose first and second are both cast to
                // String.
                Pair pair = (AlgorithmItem) this.items.get(i);
                // Holder kind 0 is the name-value row; any other kind is the header, which shows
                // only first.
                switch (algorithmViewHolder.kind) {
                    case 0:
                        String upperName = ((String) pair.first).toUpperCase();
                        algorithmViewHolder.nameView.setText(upperName);
                        algorithmViewHolder.valueView.setText((String) pair.second);
                        break;
                    default:
                        algorithmViewHolder.textView.setText(((String) pair.first).toUpperCase());
                        break;
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dst_result, viewGroup, false);
                ResultViewHolder resultViewHolder = new ResultViewHolder(view);
                resultViewHolder.titleView = (TextView) view.findViewById(R.id.error_title);
                resultViewHolder.valueView = (TextView) view.findViewById(R.id.error_value);
                return resultViewHolder;
            default:
                AlgorithmViewHolder algorithmViewHolder = null;
                // The view type i indexes CornerTypes.valuesFor(2) and is mapped back to a layout
                // choice: 0 inflates the header layout with holder kind 1, and 1 inflates the row
                // layout with holder kind 0. Any other result returns null.
                switch (CornerTypes.toViewType(CornerTypes.valuesFor(2)[i])) {
                    case 0:
                        algorithmViewHolder = new AlgorithmViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.algorithm_row_header, viewGroup, false), 1);
                        break;
                    case 1:
                        algorithmViewHolder = new AlgorithmViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.algorithm_row, viewGroup, false), 0);
                        break;
                }
                return algorithmViewHolder;
        }
    }
}

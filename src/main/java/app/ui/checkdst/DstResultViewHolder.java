/*
 * Binds an ERROR row by reusing the parent holder's detail fields and then adding the text for
 * every ErrorCode from the check. Each code is mapped to the ErrorMessage with the same errorCode,
 * and its text is read through the activity's getText.
 */
package app.ui.checkdst;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.ErrorMessage;

import app.vpn.state.ErrorCode;

import ru.meldator.vipnetandroid.core.CheckDstInfo;
import ru.meldator.vipnetandroidclient.R;

public final class DstResultViewHolder extends DstDetailViewHolder
{
    public final DstListAdapter adapter;
    public final TextView resultView;
    
    
    public DstResultViewHolder(DstListAdapter parent, ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dst_details, viewGroup, false));
        this.adapter = parent;
        resultView = itemView.findViewById(R.id.result);
    }

    
    @Override
    public final void bindInfo(@Nullable CheckDstInfo info)
    {
        super.bindInfo(info);

        // тексты результатов проверки, по одному на строку
        StringBuilder resultTexts = new StringBuilder();
        // Separators go only between entries: two results give one line break, and no results
        // leave the view empty.
        boolean first = true;
        // info must not be null here; the adapter builds this holder only for ERROR items, which
        // always carry a result.
        for (ErrorCode res : info.getResults()) {
            if(!first)
                resultTexts.append('\n');
            else
                first = false;
            // поиск сообщения для кода результата
            ErrorMessage message = null;
            for (ErrorMessage candidate : ErrorMessage.values()) {
                if (candidate.errorCode == res) {
                    message = candidate;
                    break;
                }
            }
            resultTexts.append(adapter.activity.getText(message.titleRes));
        }
        resultView.setText(resultTexts.toString());
    }

}

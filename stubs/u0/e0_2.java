/* Stand-in: RecyclerView.ViewHolder (recyclerview) under the obfuscated name u0.e0_2; a = itemView. */
package u0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public e0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}

// Stand-in: the obfuscated textview.TextViewHelper for appcompat's helper of a TextView
// (AppCompatTextClassifierHelper): it holds the view it helps.
package textview;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}

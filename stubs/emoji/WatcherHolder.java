// Stand-in: emoji2's text watcher of an edit text (EmojiTextWatcher, emoji2 not on the build):
// emoji processing is not part of this build, so it leaves the text as typed.
package emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class WatcherHolder implements TextWatcher {
    public final EditText editText;

    public WatcherHolder(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

// Stand-in: the obfuscated merge class I2.b. q forwards to kotlin.io.TextStreamsKt.readText
// (kotlin-stdlib); i is the private isEditable check of Material's DropdownMenuEndIconDelegate (an
// input type other than TYPE_NULL).
package I2;

import android.text.InputType;
import android.widget.EditText;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class b {
    private b() {
    }

    public static boolean i(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }

    public static String q(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}

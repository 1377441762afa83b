// Stand-in: the obfuscated merge class I2.b. i is the private isEditable check of Material's
// DropdownMenuEndIconDelegate (an input type other than TYPE_NULL).
package I2;

import android.text.InputType;
import android.widget.EditText;

public final class b {
    private b() {
    }

    public static boolean i(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }
}

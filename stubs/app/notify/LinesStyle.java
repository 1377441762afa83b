/*
 * Stand-in: the half-renamed name app.notify.LinesStyle for
 * androidx.core.app.NotificationCompat.InboxStyle (core; R8 merged it with other styles, kind 1);
 * lines = the lines the app adds, shown when the style is applied.
 */
package app.notify;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import java.util.List;

public class LinesStyle extends NotificationCompat.InboxStyle {
    public Object lines;

    public LinesStyle(int kind) {
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        if (lines instanceof List) {
            for (Object line : (List) lines) {
                addLine((CharSequence) line);
            }
            ((List) lines).clear();
        }
        super.apply(builder);
    }
}

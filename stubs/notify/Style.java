/*
 * Stand-in: the half-renamed name notify.Style for androidx.core.app.NotificationCompat.BigTextStyle
 * (core; R8 merged it with other styles, kind 0); bigText = the big text the app sets, applied
 * with the style.
 */
package notify;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public class Style extends NotificationCompat.BigTextStyle {
    public CharSequence bigText;

    public Style(int kind) {
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        bigText(bigText);
        super.apply(builder);
    }
}

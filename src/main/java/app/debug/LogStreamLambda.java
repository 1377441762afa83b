/*
 * Holds one of three steps of BaseLogFragment's text stream, chosen by action: 0 tests whether a
 * clicked MenuItem equals the stored refresh item, 1 ignores its string and returns buildText(),
 * and any other value sets a Spanned on the binding's text view.
 */
package app.debug;

import android.text.Spanned;
import android.view.MenuItem;
import android.widget.TextView;

import org.slf4j.Logger;

public final class LogStreamLambda extends R4.j_2 implements Q4.l {
    public final int action;
    public final BaseLogFragment baseLogFragment;

    public LogStreamLambda(BaseLogFragment fragment, int action) {
        super(1);
        this.action = action;
        this.baseLogFragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        boolean isRefresh;
        switch(this.action) {
            case 0: {
                MenuItem item = (MenuItem)object;
                R4.i.f(item, "i");
                MenuItem refreshItem = this.baseLogFragment.actionRefresh;
                if(refreshItem != null) {
                    isRefresh = item.equals(refreshItem);
                    return isRefresh;
                }
                R4.i.l("actionRefresh");
                throw null;
            }
            case 1: {
                R4.i.f(((String)object), "it");
                return this.baseLogFragment.buildText();
            }
            default: {
                Spanned text = (Spanned)object;
                R4.i.f(text, "text");
                Logger logger = BaseLogFragment.logger;
                // The text is set only while y() is true; otherwise the update is dropped with a
                // warning and the next refresh builds it again.
                if(this.baseLogFragment.y()) {
                    ((TextView)this.baseLogFragment.getBinding().third).setText(text);
                    return D4.m.a;
                }
                BaseLogFragment.logger.warn("Skip update fragment - not resumed");
                return D4.m.a;
            }
        }
    }
}

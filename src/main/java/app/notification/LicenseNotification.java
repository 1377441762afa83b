/*
 * Builds a notification with n set to err, whose text is pending.toString() and whose g intent
 * opens LicenseActivity, carrying the action name from setAction2 when one is set. That stored
 * name also drives h, the n_2 callback: a span equal to it updates the u_2 flags and returns
 * false, and any other span returns true.
 */
package app.notification;

import G.m;
import G.o_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import d0.n_2;
import d0.u_2;

import ru.meldator.vipnetandroidclient.ui.main.LicenseActivity;

public final class LicenseNotification implements NotificationBuilder, n_2 {

    /**
     * Null until setAction2 runs; while it is null, build sets no intent action and h returns true
     * for every non-null span.
     */
    public String actionName = null;

    public LicenseNotification() {
    }

    @Override
    public Object b() {
        return this;
    }

    @Override
    public boolean h(CharSequence charSequence, int start, int end, u_2 defaultSpanStack) {
        if (!TextUtils.equals(charSequence.subSequence(start, end), this.actionName)) {
            return true;
        }
        // Keeps the low two bits of c, sets 4 and clears higher bits: c = 9 becomes (9 & 3) | 4 =
        // 5.
        defaultSpanStack.c = (defaultSpanStack.c & 3) | 4;
        return false;
    }

    @Override // app.notification.NotificationBuilder
    public void setAction2(String action) {
        this.actionName = action;
    }

    @Override // app.notification.NotificationBuilder
    public Notification build(Context context, Object pending) {
        // pending must be non-null, since its toString supplies every text below.
        String text = pending.toString();

        Intent intent = new Intent(context, LicenseActivity.class);
        String str = this.actionName;
        if (str != null) {
            intent.setAction(str);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131689472);

        o_2 b = new o_2(context, "vpn_high");

        b.t.icon = 2131231187;
        b.d(bitmap);

        b.p = context.getResources().getColor(2131100498, null);
        b.e = o_2.b(context.getString(2131951670));
        b.f = o_2.b(text);
        b.f(text);

        m style = new m(0);
        style.d = o_2.b(text);
        b.e(style);

        b.n = "err";
        b.g = pendingIntent;

        return b.a();
    }

    /**
     * Ignores its argument and starts with actionName null, like the no-argument constructor.
     */
    public LicenseNotification(int i) {
    }
}

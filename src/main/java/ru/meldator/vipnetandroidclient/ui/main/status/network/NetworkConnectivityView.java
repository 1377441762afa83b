/*
 * Draws a horizontal strip covering the last two minutes of network connectivity, colored by
 * transport. onDraw walks ConnectivityEventBus.events from the first entry onward, turns each
 * event's time and the time of the entry drawn before it into pixel columns, and hands each span
 * to drawSegment. drawSegment picks one of the shared Paint fields by transport id, sets its alpha
 * from the upstream rate and signal strength, and fills the span over the full view height. The
 * Paint objects and the bounds rectangle are reused across segments and frames, so an alpha set on
 * a Paint stays there until the next segment of that transport overwrites it.
 */
package ru.meldator.vipnetandroidclient.ui.main.status.network;

import static java.lang.Math.log10;
import static java.lang.Math.max;
import static java.lang.Math.min;

import net.ixrino.ConnectivityEventBus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.meldator.vipnetandroidclient.connectivity.NetworkConnectivityEvent;
import ru.meldator.vipnetandroidclient.R;

public class NetworkConnectivityView extends View {
    public final Paint cellPaint;
    public final Paint wifiPaint;
    public final Paint idlePaint;
    /**
     * Reused for every segment; drawSegment overwrites all four edges before each draw, so no
     * value carries over between segments.
     */
    public final Rect bounds = new Rect();
    public final Paint otherPaint;
    public final Paint vpnPaint;

    public NetworkConnectivityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(context.getResources().getColor(R.color.connectivity_cell, context.getTheme()));

        wifiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wifiPaint.setColor(context.getResources().getColor(R.color.connectivity_wifi, context.getTheme()));

        vpnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vpnPaint.setColor(context.getResources().getColor(R.color.connectivity_vpn, context.getTheme()));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setColor(context.getResources().getColor(R.color.connectivity_other, context.getTheme()));

        idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(context.getResources().getColor(R.color.connectivity_idle, context.getTheme()));

        Paint semihiddenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        semihiddenPaint.setStyle(Paint.Style.FILL);
        semihiddenPaint.setColor(context.getResources().getColor(R.color.connectivity_semihidden, context.getTheme()));
        semihiddenPaint.setAlpha(100);
    }

    /**
     * Fills columns left to right over the whole height with the paint chosen for the event's
     * transport; a negative transport id means no network and always selects idlePaint.
     */
    public final void drawSegment(@NonNull Canvas canvas, @NonNull NetworkConnectivityEvent event, int left, int right) {
        int height = getHeight();
        bounds.bottom = height;
        bounds.top = 0;
        bounds.left = left;
        bounds.right = right;

        Paint paint;

        if (event.getTransportId() < 0) {
            paint = idlePaint;
        } else {
            // Opacity grows with the squared log of the upstream rate and is scaled by the signal strength.
            double kb = max(event.getUpKbps(), 1.0);
            // For 1000 kbps log10 is 3, so 9 / 25 * 255 truncates to 91; 100000 kbps or more
            // reaches the clamp of 255, and the floor of 1.0 on kb keeps the log from going
            // negative.
            int alpha = (int) (log10(kb) * log10(kb) / 25.0 * 255.0);
            alpha = max(alpha, 0);
            alpha = min(alpha, 255);
            // Signal strength scales the clamped value linearly with integer division, so 91 at 50
            // percent becomes 45.
            alpha = alpha * event.getSignalStrengthPercent() / 100;
            if (event.getTransportId() == NetworkCapabilities.TRANSPORT_WIFI) {
                wifiPaint.setAlpha(alpha);
                paint = wifiPaint;
            } else if (event.getTransportId() == NetworkCapabilities.TRANSPORT_VPN) {
                // VPN segments use vpnPaint without the computed alpha.
                paint = vpnPaint;
            } else if (event.getTransportId() == NetworkCapabilities.TRANSPORT_CELLULAR) {
                cellPaint.setAlpha(alpha);
                paint = cellPaint;
            } else {
                otherPaint.setAlpha(alpha);
                paint = otherPaint;
            }
        }

        canvas.drawRect(bounds, paint);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        long secondsPerLine = 2 * 60;
        // Two minutes span the full width, so at 600 px each pixel is 200 ms; integer division
        // truncates, so at 700 px it is 171 ms and now maps to column 701, slightly past the right
        // edge.
        long millisPerPixel = 1000 * secondsPerLine / getWidth();

        long now = System.currentTimeMillis();
        long boundEventTime = now - 1000 * secondsPerLine;

        // The newest event older than the visible span fills the strip up to its left edge.
        NetworkConnectivityEvent prevEvent = ConnectivityEventBus.lastEvent;
        long prevTime = now;
        // Expects events ordered newest first: each event spans from its own time to prevTime, the
        // time of the event drawn before it, starting from now. At 600 px an event 30 s old starts
        // at column (120000 - 30000) / 200 = 450.
        for (NetworkConnectivityEvent event : ConnectivityEventBus.events) {
            long time = event.getTime().getTime();
            if (time < boundEventTime) {
                prevEvent = event;
                break;
            }
            drawSegment(canvas, event, (int) ((time - boundEventTime) / millisPerPixel), (int) ((prevTime - boundEventTime) / millisPerPixel));
            prevTime = time;
        }

        // If the loop ends without reaching an older event, prevEvent is still
        // ConnectivityEventBus.lastEvent and fills from column 0 to the oldest visible event, or
        // the whole strip when no event is visible.
        drawSegment(canvas, prevEvent, 0, (int) ((prevTime - boundEventTime) / millisPerPixel));

    }
}

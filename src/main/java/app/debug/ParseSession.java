package app.debug;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function3;

/**
 * Seek bar listener that hands each progress change (bar, progress, fromUser) to a callback; the
 * start and stop of a touch do nothing.
 */
public final class ParseSession implements SeekBar.OnSeekBarChangeListener {
    public final Function3 onProgressChanged;

    public ParseSession(Function3 onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressChanged.invoke(seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

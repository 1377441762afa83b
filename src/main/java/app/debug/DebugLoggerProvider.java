/*
 * Returns, on each invoke, the SLF4J logger for EditableSettingFragment.
 */
package app.debug;

import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.ui.debug.EditableSettingFragment;

public final class DebugLoggerProvider extends R4.j_2 implements Q4.a_2 {
    /**
     * A shared provider with no arguments.
     */
    public static final DebugLoggerProvider instance = new DebugLoggerProvider(0);

    public DebugLoggerProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return LoggerFactory.getLogger(EditableSettingFragment.class);
    }
}

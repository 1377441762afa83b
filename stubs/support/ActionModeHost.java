// Stand-in: the obfuscated support.ActionModeHost for appcompat's callback wrapper of a framework
// action mode (SupportActionModeWrapper.CallbackWrapper, appcompat): the wrapped callback, the
// context, the wrapped menus, and the wrapper of each action mode.
package support;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

import java.util.HashMap;

import maps.CrashReporter;

public final class ActionModeHost {
    public final Object callback;
    public final Object context;
    public final Object menus = new CrashReporter();
    private final HashMap<ActionMode, SupportActionModeWrapper> wrappers = new HashMap<>();

    public ActionModeHost(Context context, android.view.ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public SupportActionModeWrapper getWrapper(ActionMode mode) {
        SupportActionModeWrapper wrapper = wrappers.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper((Context) context, mode);
            wrappers.put(mode, wrapper);
        }
        return wrapper;
    }
}

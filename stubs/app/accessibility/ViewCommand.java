// Stand-in: androidx.core's AccessibilityViewCommand under the name app.accessibility.ViewCommand,
// whose implementations take only the view (the arguments are not read).
package app.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewCommand extends AccessibilityViewCommand {
    boolean perform(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return perform(view);
    }
}

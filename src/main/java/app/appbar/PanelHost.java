package app.appbar;

import android.view.Menu;
import android.view.Window;

/** An action bar whose options menu is filled through the window callback's panel calls. */
public interface PanelHost {
    Window.Callback getWindowCallback();

    /** The menu of the bar, created on first use. */
    Menu obtainMenu();
}

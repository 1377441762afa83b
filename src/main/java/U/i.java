/*
 * Empty abstract DbUtils subclass; d_2 uses it for ACTION_MOVE_WINDOW.
 */
package U;

import app.database.DbUtils;

public abstract class i extends DbUtils {
}

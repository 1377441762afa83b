/*
 * Empty abstract DbUtils subclass; d_2 uses it for ACTION_SCROLL_TO_POSITION.
 */
package U;

import app.database.DbUtils;

public abstract class j_2 extends DbUtils {
}

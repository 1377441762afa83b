/*
 * Empty abstract DbUtils subclass; d_2 uses it for ACTION_SET_PROGRESS.
 */
package U;

import app.database.DbUtils;

public abstract class k_2 extends DbUtils {
}

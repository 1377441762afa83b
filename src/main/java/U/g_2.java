/*
 * Empty abstract DbUtils subclass; d_2 uses it for ids 256 and 512.
 */
package U;

import app.database.DbUtils;

public abstract class g_2 extends DbUtils {
}

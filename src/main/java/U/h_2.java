/*
 * Empty abstract DbUtils subclass; d_2 uses it for ids 1024 and 2048.
 */
package U;

import app.database.DbUtils;

public abstract class h_2 extends DbUtils {
}

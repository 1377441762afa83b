/*
 * Empty abstract DbUtils subclass; d_2 uses it for id 2097152.
 */
package U;

import app.database.DbUtils;

public abstract class m extends DbUtils {
}

/*
 * Empty abstract DbUtils subclass; d_2 uses it for id 131072.
 */
package U;

import app.database.DbUtils;

public abstract class l extends DbUtils {
}

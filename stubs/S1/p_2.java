/* Stand-in: the Executor type of Play tasks under the obfuscated name S1.p_2. */
package S1;

import java.util.concurrent.Executor;

public interface p_2 extends Executor {
}

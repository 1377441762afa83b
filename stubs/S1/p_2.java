package S1;

import java.util.concurrent.Executor;

/** Stand-in: the Executor type of Play tasks under the obfuscated name S1.p_2. */
public interface p_2 extends Executor {
}

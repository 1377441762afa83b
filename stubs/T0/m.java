/*
 * Stand-in: snakeyaml-engine's Load under the obfuscated name T0.m, an R8-merged class whose int
 * picks the role; the app uses only role 5, a loader with default settings. d(text) =
 * loadFromString.
 */
package T0;

import org.snakeyaml.engine.v2.api.Load;
import org.snakeyaml.engine.v2.api.LoadSettings;

public final class m {
    public final int kind;
    private final Load load;

    public m(int kind) {
        this.kind = kind;
        this.load = new Load(LoadSettings.builder().build());
    }

    public Object d(String yaml) {
        return load.loadFromString(yaml);
    }
}

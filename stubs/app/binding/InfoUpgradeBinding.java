/* Stand-in: the half-renamed Objects.ToStringHelper of play-services-basement
 * (com.google.android.gms.common.internal.Objects), called with (value, name). */
package app.binding;

import com.google.android.gms.common.internal.Objects;

public final class InfoUpgradeBinding {
    private final Objects.ToStringHelper helper;

    public InfoUpgradeBinding(Object instance) {
        this.helper = Objects.toStringHelper(instance);
    }

    public InfoUpgradeBinding add(Object value, String name) {
        helper.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return helper.toString();
    }
}

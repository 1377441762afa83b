/*
 * Base for device policies that read settings from a per-profile configuration map and record an
 * applied state in shared preferences. The constructor asks the supplied PolicyHelper for the Knox
 * device manager and keeps its application and restriction policies. Either one stays null when no
 * manager is available, so subclasses must check before use. Subclasses supply getName, which keys
 * both the configuration section read by readConfig and, through the helper, the preference key
 * written by saveState. applyPolicy and clearPolicy are the entry points each subclass implements.
 */
package app.knox.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;
import app.policy2.ConfigLoader;
import app.policy2.ProfileType;
import app.policy2.TaggedDelegate;
import util.ContextUtils;

public abstract class ConfigurablePolicy {
    public final RestrictionPolicy restrictionPolicy;
    public final ApplicationPolicy applicationPolicy;
    public final TaggedDelegate prefs;
    public final PolicyHelper provider;

    public abstract boolean applyPolicy();

    public abstract boolean clearPolicy();

    public abstract String getName();

    public static final Logger logger = LoggerFactory.getLogger(ConfigurablePolicy.class);

    public ConfigurablePolicy(Context context, PolicyHelper provider) {
        this.provider = provider;
        prefs = new TaggedDelegate(context);
        EnterpriseDeviceManager defaultManager = provider.getDeviceManager();
        applicationPolicy = defaultManager != null ? defaultManager.getApplicationPolicy() : null;
        defaultManager = provider.getDeviceManager();
        restrictionPolicy = defaultManager != null ? defaultManager.getRestrictionPolicy() : null;
        context.getPackageManager();
    }


    /**
     * True only when the policy's section holds a Boolean true under "enabled". A missing section,
     * a missing key or a value of another type, such as the string "true", yields false.
     */
    public boolean isEnabled() {
        Boolean enabled = null;
        Object booleanVal = readConfig("enabled");
        if (booleanVal instanceof Boolean) {
            enabled = (Boolean) booleanVal;
        }
        return enabled != null ? enabled : false;
    }

    /**
     * The key depends on the helper: with a ProfileManagerProvider of type 0, a policy named
     * GpsRestriction stores under personal-GpsRestriction, otherwise under its bare name.
     */
    public final String getStateKey() {
        return provider.getStringValue(getName());
    }

    /**
     * The payload is cast to SharedPreferences on each call, and commit writes synchronously, so
     * the value is stored before this method returns.
     */
    public final void saveState(boolean state) {
        String msg = getStateKey() + " saved state: " + state;
        logger.debug(msg);
        ((SharedPreferences) prefs.payload).edit().putBoolean(getStateKey(), state).commit();
    }

    /**
     * Reads a value from this policy's section of the configuration for the current profile.
     */
    public final Object readConfig(String name) {
        ProfileType scope = provider.getPolicyHolder();
        String parent = getName();
        ConfigLoader loader = ConfigLoader.INSTANCE;
        Map configs = loader.getConfigs(scope);
        // A null config map, a missing section or a section that is not a Map all make the lookup
        // return null rather than throw.
        Object scopedConfig = configs != null ? configs.get(parent) : null;
        if (scopedConfig instanceof Map) {
            return ((Map) (scopedConfig)).get(name);
        } else
            return null;
    }
}

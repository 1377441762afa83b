/*
 * Builds the policy backend for one Context: it makes sure a policy config exists and is loaded,
 * opens the preference store that holds the MDM flag, and creates the list of restriction policies
 * that the enable and disable continuations walk. Config handling runs first: an existing config
 * file is loaded, otherwise the bundled policy.yml asset is copied into place and then loaded.
 * policyLazy defers creation of the PoliciesController that those continuations notify after a
 * run.
 */
package app.policy2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;
import app.ui.ProviderFactory;
import util.ContextUtils;
import app.knox.account.AppsDisablingRestriction;
import app.knox.account.UserAccountRestriction;
import app.knox.account.FirmwareRecoveryRestriction;
import app.knox.account.FactoryResetRestriction;
import app.knox.account.OtaUpgradeRestriction;
import app.knox.account.AppsInstallationRestriction;
import app.knox.account.AppsDisableUninstallRestriction;
import app.knox.account.OwnAppRestriction;
import app.knox.account.AppPackageWhitelist;
import app.knox.account.PermissionsBlacklist;
import app.knox.account.SdcardRestriction;
import app.knox.account.GpsRestriction;
import app.knox.account.CrashReportRestriction;
import app.knox.account.IncomingCallsRestriction;
import app.knox.account.OutgoingCallsRestriction;
import app.knox.account.ProfileManagerProvider;
import app.knox.account.ConfigurablePolicy;
import kotlin.io.ByteStreamsKt;

public final class PolicyManager {
    /**
     * Static and shared, so the continuations log through it without needing a manager instance.
     */
    public static final Logger logger = LoggerFactory.getLogger((Class<?>) PolicyManager.class);
    public final Context context;
    /**
     * The continuations cast its value to PoliciesController and send their state events to it.
     */
    public final kotlin.Lazy policyLazy;
    /**
     * Wraps the app-private MdmRestrictionsPrefs preferences; its payload is the SharedPreferences
     * the continuations write MdmState into.
     */
    public final TaggedDelegate stateStore;
    /**
     * Thirty policies, fifteen kinds each built twice with different ProfileManagerProvider
     * instances; their order here is the order they are applied and cleared in.
     */
    public final ArrayList restrictions;

    public PolicyManager(Context context) {
        R4.i.f(context, "context");
        this.context = context;
        this.policyLazy = ContextUtils.lazy(new ProviderFactory(24, this));
        // With a config file present, any load failure, IOException included, leaves the
        // constructor as a RuntimeException.
        if (PolicyHelper.getConfigFile(context).exists()) {
            try {
                PolicyHelper.loadConfig(context);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        } else {
            PolicyConfigLog.logger.info("Policy config does not exist, extracting default one");
            File file = PolicyHelper.getConfigFile(context);
            try {
                // A missing asset, a failed copy or a failed load of the copied file surfaces as
                // an IOException that is only logged below, so the manager is still built without
                // a loaded config; other checked exceptions are wrapped and rethrown.
                InputStream stream = context.getAssets().open("policy.yml");
                // Both streams are closed even when copying fails, keeping the first error as the cause.
                try {
                    FileOutputStream output = new FileOutputStream(file);
                    try {
                        // Copies the asset in 8192-byte chunks into the config file, which
                        // FileOutputStream creates or truncates.
                        ByteStreamsKt.copyTo(stream, output, 8192);
                    } catch (Throwable copyError) {
                        PolicyHelper.closeFinally(output, copyError);
                        throw copyError;
                    }
                    PolicyHelper.closeFinally(output, null);
                } catch (Throwable writeError) {
                    PolicyHelper.closeFinally(stream, writeError);
                    throw writeError;
                }
                PolicyHelper.closeFinally(stream, null);
                // Loading only after both streams are closed means the file is complete when it is
                // read.
                PolicyHelper.loadConfig(context);
            } catch (IOException e) {
                PolicyConfigLog.logger.error("Cannot create default policy config", e);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
        // Made only after config handling, so a config error thrown above leaves no manager at
        // all.
        this.stateStore = new TaggedDelegate(this.context);
        // Two providers built with 1 and 0; each policy kind gets one instance per provider, with
        // those bound to 1 listed first.
        ProfileManagerProvider profileManagerProvider = new ProfileManagerProvider(this.context, 1);
        ProfileManagerProvider profileManagerProvider2 = new ProfileManagerProvider(this.context, 0);
        this.restrictions = E4.l.B(new ConfigurablePolicy[]{new AppsDisablingRestriction(this.context, profileManagerProvider), new UserAccountRestriction(this.context, profileManagerProvider), new FirmwareRecoveryRestriction(this.context, profileManagerProvider), new FactoryResetRestriction(this.context, profileManagerProvider), new OtaUpgradeRestriction(this.context, profileManagerProvider), new AppsInstallationRestriction(this.context, profileManagerProvider), new AppsDisableUninstallRestriction(this.context, profileManagerProvider), new OwnAppRestriction(this.context, profileManagerProvider), new AppPackageWhitelist(this.context, profileManagerProvider), new PermissionsBlacklist(this.context, profileManagerProvider), new SdcardRestriction(this.context, profileManagerProvider), new GpsRestriction(this.context, profileManagerProvider), new CrashReportRestriction(this.context, profileManagerProvider), new IncomingCallsRestriction(this.context, profileManagerProvider), new OutgoingCallsRestriction(this.context, profileManagerProvider), new AppsDisablingRestriction(this.context, profileManagerProvider2), new UserAccountRestriction(this.context, profileManagerProvider2), new FirmwareRecoveryRestriction(this.context, profileManagerProvider2), new FactoryResetRestriction(this.context, profileManagerProvider2), new OtaUpgradeRestriction(this.context, profileManagerProvider2), new AppsInstallationRestriction(this.context, profileManagerProvider2), new AppsDisableUninstallRestriction(this.context, profileManagerProvider2), new OwnAppRestriction(this.context, profileManagerProvider2), new AppPackageWhitelist(this.context, profileManagerProvider2), new PermissionsBlacklist(this.context, profileManagerProvider2), new SdcardRestriction(this.context, profileManagerProvider2), new GpsRestriction(this.context, profileManagerProvider2), new CrashReportRestriction(this.context, profileManagerProvider2), new IncomingCallsRestriction(this.context, profileManagerProvider2), new OutgoingCallsRestriction(this.context, profileManagerProvider2)});
    }
}

/*
 * Receives Knox license-status broadcasts, turns their result code into a toast and pushes the
 * resulting Knox state to the policies controller. onReceive matches the action against two
 * license actions. A zero error code goes to onLicenseChange with a success and a disabled message
 * id. Any other code is mapped to text by the ELM or KPE table and goes to onLicenseChangeError.
 * Both paths then re-read whether Knox is activated and send KNOX_ENABLED or KNOX_DISABLED to the
 * controller, so the reported state comes from that device check, not from the broadcast code.
 */
package com.meldator.policies;

import app.policy.PoliciesControllerProvider;
import app.policy2.AppMgmtPermissions;
import app.policy2.KnoxLicenseCompanion;
import app.policy2.KnoxState;
import app.policy2.PoliciesController;
import app.support.AndroidUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.work.u_2;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public final class KnoxLicenseReceiver extends BroadcastReceiver {
    private static final int DEFAULT_ERROR_CODE = -1;
    public static final KnoxLicenseCompanion Companion = new KnoxLicenseCompanion();
    private static final Logger LOG = LoggerFactory.getLogger(KnoxLicenseReceiver.class);

    /**
     * Maps an error code from the LICENSE_STATUS action to a localized message. Each listed code
     * has its own string resource. Any other code falls to the generic message below, for example
     * 202 or the -1 used when the code extra is missing.
     */
    private final String getELMErrorMessage(Context context, Intent intent, int errorCode) {
        LOG.debug("getELMErrorMessage = " + errorCode);
        switch (errorCode) {
            case 101:
                return u_2.p(context, 2131951985, "getString(...)");
            case 102:
                return u_2.p(context, 2131951987, "getString(...)");
            case 201:
                return u_2.p(context, 2131951980, "getString(...)");
            case 203:
                return u_2.p(context, 2131951981, "getString(...)");
            case 204:
                return u_2.p(context, 2131951979, "getString(...)");
            case 205:
                return u_2.p(context, 2131951984, "getString(...)");
            case 206:
                return u_2.p(context, 2131951986, "getString(...)");
            case 207:
                return u_2.p(context, 2131951989, "getString(...)");
            case 301:
                return u_2.p(context, 2131951977, "getString(...)");
            case 401:
                return u_2.p(context, 2131951978, "getString(...)");
            case 501:
                return u_2.p(context, 2131951982, "getString(...)");
            case 502:
                return u_2.p(context, 2131951983, "getString(...)");
            case 601:
                return u_2.p(context, 2131951988, "getString(...)");
            default:
                // The generic resource is formatted with the code as text and the broadcast's
                // status extra. If that extra is absent, getStringExtra yields null and null is
                // passed as the second argument.
                String message = context.getResources().getString(2131951976, String.valueOf(errorCode), intent.getStringExtra("com.samsung.android.knox.intent.extra.LICENSE_STATUS"));
                Intrinsics.checkNotNull(message);
                return message;
        }
    }

    /**
     * The same mapping for the KNOX_LICENSE_STATUS action. It has no entries for 206 or 207 but
     * adds 700 to 704, so those codes get different texts depending on which action carried them.
     */
    private final String getKPEErrorMessage(Context context, Intent intent, int errorCode) {
        switch (errorCode) {
            case 101:
                return u_2.p(context, 2131952007, "getString(...)");
            case 102:
                return u_2.p(context, 2131952009, "getString(...)");
            case 201:
                return u_2.p(context, 2131951997, "getString(...)");
            case 203:
                return u_2.p(context, 2131951998, "getString(...)");
            case 204:
                return u_2.p(context, 2131951996, "getString(...)");
            case 205:
                return u_2.p(context, 2131952006, "getString(...)");
            case 301:
                return u_2.p(context, 2131951994, "getString(...)");
            case 401:
                return u_2.p(context, 2131951995, "getString(...)");
            case 501:
                return u_2.p(context, 2131952004, "getString(...)");
            case 502:
                return u_2.p(context, 2131952005, "getString(...)");
            case 601:
                return u_2.p(context, 2131952010, "getString(...)");
            case 700:
                return u_2.p(context, 2131952000, "getString(...)");
            case 701:
                return u_2.p(context, 2131952001, "getString(...)");
            case 702:
                return u_2.p(context, 2131952002, "getString(...)");
            case 703:
                return u_2.p(context, 2131951999, "getString(...)");
            case 704:
                return u_2.p(context, 2131952003, "getString(...)");
            default:
                String message = context.getResources().getString(2131951993, String.valueOf(errorCode), intent.getStringExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS"));
                Intrinsics.checkNotNull(message);
                return message;
        }
    }

    /**
     * The message follows the device's activation state read at this moment, not the zero code
     * alone. If Knox still reads as inactive after a success broadcast, the disabled message is
     * shown and KNOX_DISABLED is sent.
     */
    private final void onLicenseChange(Context context, int enabledMessageId, int disabledMessageId) {
        Logger logger = AppMgmtPermissions.LOG;
        boolean knoxIsActivated = AndroidUtils.getInstance(context).isKnoxActivated();
        LOG.debug("knoxIsActivated = " + knoxIsActivated);
        showToast(context, knoxIsActivated ? enabledMessageId : disabledMessageId);
        Companion.getClass();
        Logger logger2 = PoliciesController.LOG;
        PoliciesController controller = PoliciesControllerProvider.get(context);
        controller.knoxStateConsumer.accept(knoxIsActivated ? KnoxState.KNOX_ENABLED : KnoxState.KNOX_DISABLED);
    }

    /**
     * Even after an error the state is re-read and pushed, so a license that is already active
     * keeps the controller at KNOX_ENABLED while the error text is shown.
     */
    private final void onLicenseChangeError(Context context, String str) {
        Logger logger = AppMgmtPermissions.LOG;
        boolean knoxIsActivated = AndroidUtils.getInstance(context).isKnoxActivated();
        LOG.debug("knoxIsActivated = " + knoxIsActivated);
        showToast(context, str);
        Companion.getClass();
        Logger logger2 = PoliciesController.LOG;
        PoliciesController controller = PoliciesControllerProvider.get(context);
        controller.knoxStateConsumer.accept(knoxIsActivated ? KnoxState.KNOX_ENABLED : KnoxState.KNOX_DISABLED);
    }

    private final void showToast(Context context, int messageId) {
        showToast(context, u_2.p(context, messageId, "getString(...)"));
    }

    private final void showToast(Context context, String str) {
        // Duration 0 is Toast.LENGTH_SHORT; the text is also logged for debugging.
        Toast.makeText(context, str, 0).show();
        LOG.debug("Toast: " + str);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // The hash code narrows the choice and equals confirms it, since different strings can
            // share a hash. An action that matches neither license action falls through and shows
            // nothing.
            int hashCode = action.hashCode();
            if (hashCode != -699062341) {
                if (hashCode == 623313656 && action.equals("com.samsung.android.knox.intent.action.LICENSE_STATUS")) {
                    // A missing code extra defaults to -1, which is nonzero, so such a broadcast
                    // is treated as an error and reaches the generic message.
                    int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", -1);
                    LOG.debug("2:EXTRA_LICENSE_ERROR_CODE = " + errorCode);
                    if (errorCode == 0) {
                        // Each action has its own success message id, but both share the same
                        // disabled id.
                        onLicenseChange(context, 2131951974, 2131952143);
                    } else {
                        onLicenseChangeError(context, getELMErrorMessage(context, intent, errorCode));
                    }
                }
            } else if (action.equals("com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS")) {
                int errorCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", -1);
                LOG.debug("1:EXTRA_LICENSE_ERROR_CODE = " + errorCode);
                if (errorCode == 0) {
                    onLicenseChange(context, 2131952142, 2131952143);
                } else {
                    onLicenseChangeError(context, getKPEErrorMessage(context, intent, errorCode));
                }
            }
        } else {
            // A broadcast with no action only shows a fixed message; the Knox state is neither
            // read nor pushed.
            showToast(context, 2131952315);
        }
        Logger logger = AppMgmtPermissions.LOG;
        AndroidUtils.getInstance(context);
    }
}

/*
 * Shows the output of diagnostic command lines as styled text. initViews takes the VPN core from
 * the shared store and the command lines from the fragment arguments. buildText then starts with a
 * timestamp and, for each line, adds a styled header followed by the result of
 * VpnCore.runIplirDiag. buildText depends on initViews having run first and throws if args or core
 * is still null.
 */
package app.debug;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.version.library.AppHolder;
import app.vpn.VpnCore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.meldator.vipnetandroidclient.R;

public final class IplirDiagFragment extends BaseLogFragment {
    public static final Logger LOG = LoggerFactory.getLogger(IplirDiagFragment.class);

    public VpnCore core;
    public CharSequence[] args;

    @Override // app.debug.BaseLogFragment
    public final void initViews() {
        this.core = AppHolder.getSharedStore().component.getCore();

        CharSequence[] parcelableArray = null;

        final Bundle bundle = getArguments();

        if (bundle != null) {
            parcelableArray = bundle.getCharSequenceArray("iplirdiagArguments");
        }

        // A missing bundle or a missing key becomes an empty array, so buildText then produces
        // only the timestamp line.
        if (parcelableArray == null) {
            parcelableArray = new CharSequence[0];
        }

        this.args = parcelableArray;
    }

    @Override // app.debug.BaseLogFragment
    public final Spanned buildText() {
        // The pattern ends in a newline, so the formatted timestamp already ends its own line.
        final DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss\n", Locale.US);

        final CharSequence[] charSequenceArray = this.args;
        if (charSequenceArray != null) {
            LOG.trace("Run iplirdiag {}", (Object) charSequenceArray);

            final SpannableStringBuilder spannaBuilder = new SpannableStringBuilder();
            spannaBuilder.append(simpleDateFormat.format(new Date()));

            final CharSequence[] charSequenceArray2 = this.args;

            if (charSequenceArray2 != null) {

                for (final CharSequence charSequence : charSequenceArray2) {
                    spannaBuilder.append("\n");
                    // The span starts after the separating newline and ends after the command
                    // text. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended afterwards, such
                    // as the following newline and the command output, stays outside the style.
                    final int length = spannaBuilder.length();
                    spannaBuilder.append("\n$ iplirdiag ").append(charSequence);
                    spannaBuilder.setSpan(new StyleSpan(1),
                            length, spannaBuilder.length(), 33);
                    spannaBuilder.append("\n");

                    final VpnCore vpnCore = this.core;

                    if (vpnCore != null) {
                        // Splits on single spaces with no limit, e.g. "-s cipher --info" becomes
                        // "-s", "cipher", "--info"; two spaces in a row would produce an empty
                        // word.
                        final String[] strings = StringsKt.split(charSequence.toString(), new String[]{" "}, false, 0)
                                .toArray(new String[0]);

                        String output = vpnCore.runIplirDiag(Arrays.copyOf(strings, strings.length));
                        spannaBuilder.append(output);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("core");
                        throw null;
                    }
                }
                return spannaBuilder;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("args");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("args");
            throw null;
        }
    }

    @Override // app.debug.BaseLogFragment
    public final int getTitleResId() {
        return R.string.debug_iplir_diag;
    }
}

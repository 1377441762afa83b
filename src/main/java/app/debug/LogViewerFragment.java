/*
 * Log screen that shows the packet database exported by VpnCore as styled text. initViews fetches
 * the core, directories and profile manager, records whether the dstStorage provider is active,
 * and shows a default message chosen by that flag. buildText runs on each refresh and returns that
 * message when the flag is false. Otherwise it prints a timestamp header and one line per packet
 * database line, styling lines by marker and bolding the profile's point id within a line.
 */
package app.debug;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import app.core.ProfileManager;
import app.database.PublicKeyInfoDao;
import di.AppComponent;
import app.util3.MultiRoleHolder;
import app.version.library.AppHolder;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import ru.meldator.vipnetandroidclient.R;

public final class LogViewerFragment extends BaseLogFragment {
    public static final Logger logger4;
    public VpnCore core;
    public AppDirectories workspace;
    /**
     * Read once in initViews and cached, so buildText sees a change in the provider only after
     * initViews runs again.
     */
    public boolean dstActive;
    public ProfileManager dstManager;
    /**
     * Message built in initViews and returned by buildText whenever dstActive is false.
     */
    public SpannableStringBuilder defaultText;

    static {
        logger4 = LoggerFactory.getLogger(LogViewerFragment.class);
    }

    @Override
    public final void initViews() {
        AppComponent component = AppHolder.getSharedStore().component;
        this.core = component.core();
        this.workspace = component.workspace();
        ProfileManager providedManager = (ProfileManager)component.profileManagerProvider.get();
        l4.n_2.f(providedManager);
        this.dstManager = providedManager;
        ((TextView)this.getBinding().third).setTextSize(1, 8.0f);
        ProfileManager profileManager = this.dstManager;
        if(profileManager != null) {
            this.dstActive = profileManager.dstStorage.provider.isActive();
            this.defaultText = new SpannableStringBuilder(this.W().getString((this.dstActive ? R.string.dst_not_installed : R.string.status_message_no_dst)));
            PublicKeyInfoDao binding = this.getBinding();
            SpannableStringBuilder text = this.defaultText;
            if(text == null) {
                R4.i.l("defaultText");
                throw null;
            }
            ((TextView)binding.third).setText(text);
            return;
        }
        R4.i.l("dstManager");
        throw null;
    }

    /**
     * Needs initViews to have run, since core, workspace, dstManager and defaultText are read here
     * and each unset one ends in R4.i.l.
     */
    @Override
    public final Spanned buildText() {
        SpannableStringBuilder defaultBuilder;
        if(this.dstActive) {
            // The pattern ends in a newline and another one is appended, so the header is the
            // date-time line followed by an empty line.
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss\n", Locale.US);
            AppDirectories appDirectories = this.workspace;
            if(appDirectories == null) {
                R4.i.l("workspace");
                throw null;
            }
            String tmpPath = appDirectories.getTmpPath();
            new File(tmpPath, "packetdb.txt");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Date now = new Date();
            builder.append(dateFormat.format(now));
            builder.append("\n");
            LogViewerFragment.logger4.trace("Gather packet db...");
            VpnCore vpnCore = this.core;
            if(vpnCore != null) {
                // A null export leaves only the header in the returned text.
                String packetDb = vpnCore.exportPacketDbToString();
                LogViewerFragment.logger4.trace("Packet db acquired!");
                if(packetDb != null) {
                    List<String> lines = (List<String>)Z4.d_2.Q(packetDb);
                    for(String line: lines) {
                        // start is this line's offset in builder, and spans cover start to start +
                        // line.length(), leaving out the appended newline. Example: the
                        // 19-character date line plus two newlines gives the first line start 21,
                        // so a 12-character line spans 21 to 33.
                        int start = builder.length();
                        MultiRoleHolder match = null;
                        builder.append(line).append("\n");
                        // Lines matched with "Time begin" get bold only; continue skips the marker
                        // colors and the point id check for them.
                        if(Z4.d_2.F(line, "Time begin")) {
                            builder.setSpan(new StyleSpan(1), start, start + line.length(), 34);
                            continue;
                        }
                        // The marker checks are independent, so a line matching more than one
                        // marker receives every matching color span.
                        if(Z4.d_2.F(line, "22 - ")) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(-65536);
                            builder.setSpan(redSpan, start, start + line.length(), 34);
                        }
                        if(Z4.d_2.F(line, "42 - ")) {
                            ForegroundColorSpan blueSpan = new ForegroundColorSpan(-16776961);
                            builder.setSpan(blueSpan, start, start + line.length(), 34);
                        }
                        if(Z4.d_2.F(line, "49 - ")) {
                            ForegroundColorSpan blueSpan = new ForegroundColorSpan(-16776961);
                            builder.setSpan(blueSpan, start, start + line.length(), 34);
                        }
                        ProfileManager profileManager = this.dstManager;
                        if(profileManager == null) {
                            R4.i.l("dstManager");
                            throw null;
                        }
                        // Without a profile or a point id, the line keeps only its marker spans.
                        ProfileInformation profileInformation = profileManager.profile;
                        if(profileInformation != null) {
                            String pointId = profileInformation.getPointId();
                            if(pointId != null) {
                                // The point id is used as a regular expression compiled for each
                                // line, and only its first match in the line is used.
                                Pattern pattern = Pattern.compile(pointId);
                                R4.i.e(pattern, "compile(...)");
                                Matcher matcher = pattern.matcher(line);
                                R4.i.e(matcher, "matcher(...)");
                                if(matcher.find(0)) {
                                    match = new MultiRoleHolder(matcher, 19, line);
                                }
                                if(match != null) {
                                    // Bold the first occurrence of the own point id in the line
                                    StyleSpan styleSpan = new StyleSpan(1);
                                    Matcher found = (Matcher)match.target;
                                    // Match offsets are relative to the line, so start is added to
                                    // place the bold span in builder.
                                    builder.setSpan(styleSpan,
                                            android.support.v4.media.session.b.x(found.start(), found.end()).b + start,
                                            start + android.support.v4.media.session.b.x(found.start(), found.end()).c + 1, 18);
                                }
                            }
                        }
                    }
                }
                return builder;
            }
            R4.i.l("core");
            throw null;
        }
        else {
            defaultBuilder = this.defaultText;
            if(defaultBuilder == null) {
                R4.i.l("defaultText");
                throw null;
            }
        }
        return defaultBuilder;
    }

    @Override
    public final int getTitleResId() {
        return R.string.debug_log_viewer;
    }
}

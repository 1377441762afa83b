/*
 * Gathers diagnostic sources into one ordered list and writes them out as a zip report. The
 * constructor does all the gathering. It resolves directories, the VPN core and the controller
 * from the app component. It then appends app info, settings, preference files, shell command
 * outputs, configuration and database files, logs, packet captures, node commands and logcat, each
 * with a name or archive path prefix. createReportArchive later passes that list to
 * ReportArchiver.writeZip under a name from reportFileName.
 */
package app.journal.report;

import app.vpn.VpnCore;
import app.vpn.AppDirectories;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import app.filefilter.LogConstants;

import org.apache.commons.io.IOCase;

import android.os.Build;

import androidx.work.u_2;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import dagger.internal.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;

import app.task.TaskController;
import app.vpn.state.TaskState;
import app.core.VpnController;
import app.network.CommandLogSource;
import app.network.AppInfoLogSource;
import app.network.PrefsStatusLogSource;
import app.network.EmptyLogSource;
import app.network.FileLogSource;
import app.network.NodeCommandLogSource;
import app.network.LogcatLogSource;
import app.network.NetworkInfoReport;
import app.axml.RxHandler;
import app.support.AndroidUtils;
import app.policy2.ConfigLoader;
import app.util3.EventBus;
import app.common.PoliciesHelper;
import di.AppGraph;
import app.hosts.NodeRepository;
import vpn.tasks.ServiceRecord;
import di.AppComponent;
import app.filecompare.FileComparators;
import app.filefilter.FileFilterSpec;
import app.filefilter.FileFilterCriteria;
import app.filefilter.NameFilter;
import app.filefilter.ExtensionFilter;
import app.filefilter.PatternFilter;
import crash.report.ReportSenderException;

public final class ReportBuilder {
    public static final Logger logger = LoggerFactory.getLogger(ReportBuilder.class);
    /**
     * The pattern gives date, time to the second and numeric zone offset; Locale.US keeps the
     * digits and layout the same on any device locale. The instance is static and shared by all
     * callers.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssZ", Locale.US);
    public final VpnController stateStore;
    public final VpnCore profileManager;
    public final AppDirectories env;
    public final File reportDir;
    /**
     * Sources in the order they were added. createReportArchive passes this same list, so entries
     * added through the public add methods after construction are archived too.
     */
    public final LinkedList entries = new LinkedList();

    /**
     * reportDir is only stored here for createReportArchive. inAllProfiles picks between the logs
     * of every profile and those of the current profile only. Each component lookup goes through
     * dagger's Preconditions, so a null binding throws NullPointerException and construction
     * fails.
     */
    public ReportBuilder(CaltaLioClientApp app, File reportDir, boolean inAllProfiles) {
        this.reportDir = reportDir;
        AppComponent component = CaltaLioClientApp.getComponent();
        AppGraph.Binding adkBinding = component.appBinding;
        AppDirectories appDirectories = adkBinding.appDirectories();
        Preconditions.checkNotNullFromComponent(appDirectories);
        this.env = appDirectories;
        this.stateStore = (VpnController) component.vpnControllerProvider.get();
        VpnCore vpnCore = adkBinding.vpnCore();
        Preconditions.checkNotNullFromComponent(vpnCore);
        this.profileManager = vpnCore;
        this.entries.add(new AppInfoLogSource(app, CaltaLioClientApp.appConfig.acraConfig));
        // NetworkInfoReport and PrefsStatusLogSource get their data object through the source
        // field after construction. The second constructor argument is passed through unchanged
        // and differs per entry.
        NetworkInfoReport settingsReport = new NetworkInfoReport("settings.txt", 1);
        VpnSettings vpnSettings = CaltaLioClientApp.getComponent().appBinding.vpnSettings();
        Preconditions.checkNotNullFromComponent(vpnSettings);
        settingsReport.source = vpnSettings;
        this.entries.add(settingsReport);
        NetworkInfoReport versionsReport = new NetworkInfoReport("versions.txt", 2);
        VpnCore vpnCore1 = CaltaLioClientApp.getComponent().appBinding.vpnCore();
        Preconditions.checkNotNullFromComponent(vpnCore1);
        versionsReport.source = vpnCore1;
        this.entries.add(versionsReport);
        PrefsStatusLogSource statusLogSource = new PrefsStatusLogSource("status.prefs.txt", 1);
        VpnStatusStore vpnStatusStore = CaltaLioClientApp.getComponent().appBinding.vpnStatusStore();
        Preconditions.checkNotNullFromComponent(vpnStatusStore);
        statusLogSource.source = vpnStatusStore;
        this.entries.add(statusLogSource);
        // roc.prefs.txt is added as an EmptyLogSource, with no source attached.
        this.entries.add(new EmptyLogSource("roc.prefs.txt", 1));
        // grep -v keeps only lines without the word, so lines naming "secret" here, and "Hash" in
        // AppLock.xml, stay out of the report.
        this.addCommandOutput("prefs.xml", "grep -v secret " + this.env.dataDir + "/shared_prefs/CaltaLioClientAppPreferences.xml");
        this.addCommandOutput("AppLock.xml", "grep -v Hash " + this.env.dataDir + "/shared_prefs/AppLock.xml");
        // Each of these preference files is added by path; this loop does not check whether the
        // file exists.
        String[] prefs = new String[]{"IplirPreferences", "FeaturesPreferences", "ExcludedAppsPreferences", "AllowedAppsPreferences", "AppLockAuth", "AuthPolicy", "uniquePreferences"};
        int prefsLength = prefs.length;

        for (int i = 0; i < prefsLength; ++i) {
            String s = prefs[i];
            String path = this.env.dataDir + "/shared_prefs/" + s + ".xml";
            File prefsFile = new File(path);
            this.entries.add(new FileLogSource(prefsFile, prefsFile.getName()));
        }

        // Lists the whole app data directory, the parent of getFilesDir(), recursively.
        this.addCommandOutput("files_tree.txt", "ls -alR " + app.getFilesDir().getParentFile().getAbsolutePath());
        this.addCommandOutput("getprop.txt", "getprop");
        // These four network commands are queued only below API level 30.
        if (Build.VERSION.SDK_INT < 30) {
            this.addCommandOutput("ip_addr_show.txt", "ip addr show");
            this.addCommandOutput("ip_rule.txt", "ip rule");
            this.addCommandOutput("ip_route.txt", "ip route list table all");
            this.addCommandOutput("netstat.txt", "netstat -antu");
        }

        this.entries.add(new NetworkInfoReport(app));
        PrefsStatusLogSource dstInfoLogSource = new PrefsStatusLogSource("dstinfo.txt", 0);
        AppComponent dstComponent = CaltaLioClientApp.getComponent();
        dstComponent.appPrefsProvider.get();
        AppGraph.Binding dstBinding = dstComponent.appBinding;
        Preconditions.checkNotNullFromComponent(dstBinding.vpnSettings());
        VpnStatusStore dstStatusStore = dstBinding.vpnStatusStore();
        Preconditions.checkNotNullFromComponent(dstStatusStore);
        dstInfoLogSource.source = dstStatusStore;
        this.entries.add(dstInfoLogSource);
        // This FileLogSource form takes the prefix first and a u_2.s result second. The File-based
        // form used below takes the prefix second.
        this.entries.add(new FileLogSource("dst/", u_2.s(this.env.configPath(), "iplirconfig.db")));
        this.entries.add(new FileLogSource("dst/", u_2.s(this.env.configPath(), "iplir.conf")));
        this.entries.add(new FileLogSource(new File(this.env.nodeDir(), "ipliradr.doc"), "dst/"));
        this.entries.add(new FileLogSource(new File(this.env.nodeDir(), "ipliradr.do$"), "dst/"));
        // The three mftp files are looked up under mftpRoot/mftp/user.
        this.entries.add(new FileLogSource(new File(new File(new File(this.env.mftpRoot(), "mftp"), "user"), "mftp.conf"), "dst/"));
        this.entries.add(new FileLogSource(new File(new File(new File(this.env.mftpRoot(), "mftp"), "user"), "mftpenv.db"), "dst/"));
        this.entries.add(new FileLogSource(new File(new File(new File(this.env.mftpRoot(), "mftp"), "user"), "upgrade.conf"), "dst/"));
        this.entries.add(new FileLogSource(this.env.stateFile(), "dst/"));
        this.entries.add(new FileLogSource(this.env.statusFile(), "dst/"));
        this.entries.add(new FileLogSource(new File(this.env.nodeDir(), "custom.yaml"), "dst/"));
        this.entries.add(new FileLogSource(this.env.databaseFile(), "dst/"));
        this.entries.add(new FileLogSource(this.env.cacheFile(), "dst/"));
        // The parent directory of export.db is created when absent. The database entry itself is
        // added in either case.
        File exportDb = app.getDatabasePath("export.db");
        File exportDir = exportDb.getParentFile();
        if (!exportDir.exists()) {
            ExportDbHelper.log.info("{} not exists, creating!", exportDir);
            exportDir.mkdirs();
        }
        this.entries.add(new FileLogSource(exportDb, "dst/"));
        this.entries.add(new FileLogSource(new File(this.env.etcPath(), "upman.db"), "dst/"));
        this.entries.add(new FileLogSource(new File(this.env.nodeDir(), "node.info"), "dst/"));
        this.entries.add(new FileLogSource("etc/", u_2.s(this.env.etcPath(), "hosts")));
        // dumpNodeInfo is called before the entry for env.nodeInfoDumpFile is added.
        profileManager.dumpNodeInfo();
        this.entries.add(new FileLogSource(env.nodeInfoDumpFile, "dst/"));
        // The journal, monitoring journal and policies databases use the one-argument
        // FileLogSource, with no dst/ prefix.
        File journalDb = Journal.getDbFile(app);
        this.entries.add(new FileLogSource(journalDb));
        File mobileJournalDb = MonitoringJournal.getDbFile(app);
        this.entries.add(new FileLogSource(mobileJournalDb));
        File policiesDb = app.getDatabasePath("meldator_policies.db");
        this.entries.add(new FileLogSource(policiesDb));
        File refbookHistoryDir = new File(this.env.profileDir(), "refbook");
        // Refbook files are added unfiltered, sorted by DEFAULT_ORDER. If the directory is
        // missing, not a directory or unreadable, only an error is logged and nothing is added.
        if (refbookHistoryDir.exists() && refbookHistoryDir.isDirectory() && refbookHistoryDir.canRead()) {
            List<File> historyFiles = Arrays.asList(refbookHistoryDir.listFiles());
            // Arrays.asList is fixed-size but backed by the array, so an in-place sort is allowed.
            historyFiles.sort(FileComparators.DEFAULT_ORDER);

            for (File file : historyFiles) {
                this.entries.add(new FileLogSource(file, "dst/"));
            }

        } else {
            logger.error("Cannot access dir: {}", refbookHistoryDir);
        }
        File appDir = this.env.nodeDir();
        IOCase sensitivity = IOCase.SENSITIVE;
        // .txt files from nodeDir go under dst/. Below, .dmp files from the common directory go
        // under dmp/.
        this.addFilteredFiles("dst/", appDir, new FileFilterSpec(".txt", sensitivity, 2),
                new RxHandler(22));
        File appDir2 = this.env.profileDir();
        String commonAppDir = this.env.commonPath();
        File commonDir = new File(commonAppDir);
        String commonLogsDir = this.env.logsPath;
        File logsDir = new File(commonLogsDir);
        this.addFilteredFiles("dmp/", commonDir, new FileFilterSpec(".dmp", sensitivity, 2),
                new RxHandler(22));
        // These names are the prefixes that every addLogFiles call below walks through.
        String[] logFiles = AppDirectories.APP_DIR_NAMES;
        // With inAllProfiles, each profile's logs come from logsDir/<last name of the profile
        // path> and are stored under logs-profiles/<profile name>. Otherwise only the current
        // profile directory is read, under logs-profile.
        if (inAllProfiles) {
            for (ProfileInfo profile : (List<ProfileInfo>) profileManager.getProfiles().getProfiles()) {
                String profilePath = profile.getPath().getName();
                this.addLogFiles(logFiles, new File(logsDir, profilePath), "logs-profiles/" + profile.getName());
            }
        } else {
            this.addLogFiles(logFiles, appDir2, "logs-profile");
        }

        // The common directory and the shared logs directory are always added, whatever
        // inAllProfiles says.
        this.addLogFiles(logFiles, commonDir, "logs-common");
        this.addLogFiles(logFiles, logsDir, "logs");
        // Files matching the caltalio_err filter go under logs/vupgrade/ from the profile
        // directory and under logs-common/vupgrade/ from the common directory.
        this.addFilteredFiles("logs/vupgrade/", appDir2,
                LogConstants.createFilter("caltalio_err"), new RxHandler(22));
        this.addFilteredFiles("logs-common/vupgrade/", commonDir,
                LogConstants.createFilter("caltalio_err"), new RxHandler(22));
        // For each of the four capture types, the type's name filter is combined with a .pcap
        // extension filter. The first loop reads the common directory into pcap-common/, the
        // second reads the profile directory into pcap/.
        String[] pcapTypes = new String[]{"alg", "msgip", "protected", "tcp20123"};
        int pcapTypeCount = pcapTypes.length;

        int i;
        for (i = 0; i < pcapTypeCount; ++i) {
            String pcapType = pcapTypes[i];
            FileFilterCriteria filter = LogConstants.combineFilters(LogConstants.createFilter(pcapType),
                    new FileFilterSpec(".pcap", IOCase.SENSITIVE, 2));
            this.addFilteredFiles("pcap-common/", commonDir, filter, new RxHandler(22));
        }

        pcapTypeCount = pcapTypes.length;

        for (i = 0; i < pcapTypeCount; ++i) {
            String pcapType = pcapTypes[i];
            FileFilterCriteria filter = LogConstants.combineFilters(LogConstants.createFilter(pcapType),
                    new FileFilterSpec(".pcap", IOCase.SENSITIVE, 2));
            this.addFilteredFiles("pcap/", appDir2, filter, new RxHandler(22));
        }

        // Node command outputs are queued only while TaskController.state is TASK_RUNNING;
        // otherwise none of these entries appear.
        TaskState state = TaskController.state;
        TaskState running = TaskState.TASK_RUNNING;
        if (state == running) {
            this.entries.add(new NodeCommandLogSource("adapters.txt", new String[]{"-s", "adapters", "--info"}));
            this.entries.add(new NodeCommandLogSource("firewall.txt", new String[]{"-s", "firewall", "--stats"}));
            this.entries.add(new NodeCommandLogSource("ipsettings_stats.txt", new String[]{"-s", "ipsettings", "--stats"}));
            this.entries.add(new NodeCommandLogSource("ipsettings_vtable.txt", new String[]{"-s", "ipsettings", "--v-table"}));
            this.entries.add(new NodeCommandLogSource("ipsettings_vtuntable.txt", new String[]{"-s", "ipsettings", "--v-tun-table"}));
            // The own node's coordinatorId is formatted and looked up as a second node. With no
            // own node neither node-info entry is added; with no coordinator record only the self
            // entry is added.
            ServiceRecord nativeNodeInfo = this.stateStore.handler.nodeStore.getOwnNode();
            if (nativeNodeInfo != null) {
                NodeRepository nodeInfoDao = this.stateStore.handler;
                String proxyNodeId = ServiceRecord.formatId(nativeNodeInfo.coordinatorId);
                ServiceRecord proxyNodeInfo = nodeInfoDao.nodeStore.findNode(proxyNodeId);
                this.entries.add(new NodeCommandLogSource("ipsettings_nodeinfo_self.txt",
                        new String[]{"-s", "ipsettings", "--node-info", ServiceRecord.formatId(nativeNodeInfo.id)}));
                if (proxyNodeInfo != null) {
                    this.entries.add(new NodeCommandLogSource("ipsettings_nodeinfo_server.txt",
                            new String[]{"-s", "ipsettings", "--node-info", ServiceRecord.formatId(proxyNodeInfo.id)}));
                } else {
                    logger.error("proxyNode for {} is null! ", nativeNodeInfo);
                }
            } else {
                logger.error("nativeNode info is null!");
            }

            this.entries.add(new NodeCommandLogSource("dnsproxy_info.txt", new String[]{"-s", "dnsproxy", "--info"}));
            this.entries.add(new NodeCommandLogSource("updates.txt", new String[]{"-s", "updates", "--info"}));
        }

        // Logcat output goes into the archive as logs/logcat.log, with a file path under the
        // common directory.
        this.entries.add(new LogcatLogSource("logs/logcat.log",
                u_2.s(this.env.commonPath(), "logcat.log")));
        // With device management enabled, a knox.txt marker and the MDM preferences without
        // "secret" lines are added. The policy file is added only when it exists.
        if (AndroidUtils.isDeviceManagementEnabled(app)) {
            this.entries.add(new EmptyLogSource("knox.txt", 0));
            File knoxPolicyFile = ConfigLoader.getConfigFile(app);
            if (knoxPolicyFile.exists()) {
                this.entries.add(new FileLogSource(knoxPolicyFile, knoxPolicyFile.getName()));
            }

            this.addCommandOutput("MdmRestrictionsPrefs.xml", "grep -v secret " + this.env.dataDir + "/shared_prefs/MdmRestrictionsPrefs.xml");
        }

        // The current default handler is wrapped once; later constructions leave the existing
        // wrapper in place.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(previousHandler instanceof LoggingExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler(previousHandler));
        }
    }

    /**
     * Builds report_android_<version>_<timestamp><suffix>.zip. A null comment adds no suffix;
     * otherwise the trimmed comment follows an underscore, so " uncaught " gives "_uncaught". Two
     * calls in the same second with the same comment give the same name.
     */
    public static String reportFileName(String reportComment) {
        String comment = reportComment == null ? "" : "_" + reportComment.trim();
        String version = "5.2.1.184";
        return "report_android_" + version + "_" + dateFormat.format(new Date(System.currentTimeMillis())) + comment + ".zip";
    }

    /**
     * For each prefix, the part before the first dot names a subdirectory under path. For example,
     * a prefix "vpn.log" with path "logs-common" puts matches under "logs-common/vpn/". A prefix
     * with no dot is used whole. Matching files are read from rootDir through addFilteredFiles.
     */
    public void addLogFiles(String[] logPrefixes, File rootDir, String path) {
        String[] prefixArray = logPrefixes;
        int prefixCount = logPrefixes.length;

        for (int i = 0; i < prefixCount; ++i) {
            String prefix = prefixArray[i];
            String[] parts = prefix.split("\\.");
            String dir = parts[0];
            this.addFilteredFiles(path + "/" + dir + "/", rootDir,
                    LogConstants.createFilter(prefix), new RxHandler(22));
        }

    }

    /**
     * The command is split on single spaces with no quoting, so no argument can hold a space. Only
     * a ProcessBuilder is built here; this method does not start the process.
     */
    public void addCommandOutput(String name, String command) {
        String[] args = command.split(" ");
        ProcessBuilder builder = new ProcessBuilder(args);
        this.entries.add(new CommandLogSource(name, builder));
    }

    /**
     * Adds nothing and logs an error unless rootDir exists, is a directory and is readable.
     */
    public void addFilteredFiles(String prefix, File rootDir, FileFilterCriteria filter, RxHandler rxTransformer) {
        if (rootDir.exists() && rootDir.isDirectory() && rootDir.canRead()) {
            // The three shared filters are combined with the caller's filter before listing.
            // Sorting by DEFAULT_ORDER keeps archive order from depending on the order listFiles
            // returns.
            List<File> files = Arrays.asList(rootDir.listFiles((FileFilter) LogConstants.combineFilters(
                    NameFilter.INSTANCE, PatternFilter.INSTANCE, ExtensionFilter.INSTANCE, filter)));
            Collections.sort(files, FileComparators.DEFAULT_ORDER);

            for (File file : files) {
                this.entries.add(new FileLogSource(file, prefix));
            }

        } else {
            logger.error("Cannot access dir: {}", rootDir);
        }
    }

    public static void postReportEvent() {
        // Publishes a PoliciesHelper built with 10 on the EventBus singleton.
        EventBus.getInstance().publish(new PoliciesHelper(10));
    }

    /**
     * The archive is written into reportDir under a fresh reportFileName. An IOException is logged
     * and rethrown as ReportSenderException with the cause kept; other exceptions pass through
     * unchanged.
     */
    public File createReportArchive(String reportComment) throws ReportSenderException {
        try {
            String fileName = reportFileName(reportComment);
            File reportFile = new File(this.reportDir, fileName);
            ReportArchiver.writeZip(reportFile, this.entries);
            return reportFile;
        } catch (IOException e) {
            logger.error("Error archiving report file", e);
            throw new ReportSenderException("Error archiving report file", e);
        }
    }
}

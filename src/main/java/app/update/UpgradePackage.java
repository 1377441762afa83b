/*
 * Describes one pending update APK with its side files and records how installing it turned out.
 * The constructor reads a text .version file: the APK name, a "Product version:" line, a "Package
 * name:" line, then "Requires:" lines up to a blank line. It falls back to the APK's binary
 * AndroidManifest.xml when the package or version is missing, then looks up the installed version.
 * checkRequirements decides from the parsed requirements whether the update applies. install runs
 * afterwards: it deletes the package files, logs an event, and moves the .up1 marker to .up2 or
 * .up0.
 */
package app.update;

import android.content.Context;
import android.util.Xml;

import app.axml.AppPrefs;
import app.axml.BinaryXmlDecoder;

import app.vpn.util.VpnEnumUtils;

import text.StringUtils;

import tokens.StringPair;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.upgrade.VersionRequirement;

/**
 * Класс обновления платформы.
 */
@SuppressWarnings("unused")
public final class UpgradePackage implements Serializable, Comparable {

    public static final Logger logger = LoggerFactory.getLogger(UpgradePackage.class);

    public final String apkDir;
    public final File apkFile;
    public final File versionFile;//.version - текстовое описание обновления
    public final File upgradeDir;//путь с обновлениями
    public final File filesDir;
    public final File up1File;//сообщение об обновлении
    /**
     * True only when the .version file existed, was read without exception, and gave a non-empty
     * APK name, a non-empty package name and a parsed product version.
     */
    public final boolean installable;
    /**
     * Computed once at the end of the constructor; the class does not override hashCode, so this
     * is the identity hash of the instance.
     */
    public final int hash;
    /**
     * Captures the first non-blank token after the label, e.g. "Product version: 4.5.2 build 10"
     * gives "4.5.2".
     */
    public static final Pattern productVersionPattern = Pattern.compile("Product version:\\s*([^\\s]*).*");
    public static final Pattern packageNamePattern = Pattern.compile("Package name:\\s*(.*)");
    /**
     * Each key is tried against every requirement line of the .version file; on a match its parser
     * receives this package and the matcher.
     */
    public static final HashMap<Pattern, VersionRequirementParser> requirementPatterns;

    //имя apk-файла
    public String apkFileName;
    //версия платформы
    public AppVersion productVersion;//из обновления
    public AppVersion installedVersion;//установленная
    //имя пакета
    public String packageName;
    public final ArrayList<VersionRequirement> requirements = new ArrayList<>();

    static {
        requirementPatterns = new HashMap<>();
        // Group 1 is the name, group 2 the lower version and group 4 the optional upper version,
        // e.g. "Requires: some.pkg 4.1-4.3" gives "some.pkg", "4.1" and "4.3", while "Requires:
        // some.pkg 4.1" leaves group 4 null.
        requirementPatterns.put(Pattern.compile("Requires:\\s*(.*)\\s+(\\d[\\d\\.]*)(\\-(\\d[\\d\\.]*))?"),
                new VersionRequirementParser());
    }

    /**
     * @param upgradeAPKFile   путь до .apk файла
     * @param upgradePath      путь с обновлениями
     * @param softUpgradeDir   папка с .version-файлами
     */
    public UpgradePackage(Context context, File upgradeAPKFile, File upgradePath, File softUpgradeDir) {
        logger.debug("{}", upgradeAPKFile);
        // Without a context, a fixed /sdcard path is used as the files directory.
        filesDir = context != null ? context.getExternalFilesDir(null) : new File("/sdcard");
        apkDir = upgradeAPKFile.getParent();
        upgradeDir = upgradePath;
        apkFile = upgradeAPKFile;
        // Both side files live in softUpgradeDir and are named after the APK, e.g. app.apk gives
        // app.apk.version and app.apk.up1.
        versionFile = new File(softUpgradeDir.getAbsolutePath(), upgradeAPKFile.getName() + ".version");
        up1File = new File(softUpgradeDir.getAbsolutePath(), upgradeAPKFile.getName() + ".up1");
        boolean isParsed = false;
        // When the .version file is missing nothing is parsed: name, versions and package stay
        // null and installable is false.
        if (versionFile.exists()) {
            //пытаемся считать информацию из файла
            try (BufferedReader reader = new BufferedReader(new FileReader(versionFile))) {
                // Line order is fixed: APK name, product version, package name, then requirement
                // lines; readString throws on a missing or non-matching line, and the catch below
                // turns that into a non-installable package.
                apkFileName = reader.readLine();
                productVersion = new AppVersion(readString(reader.readLine(), productVersionPattern, "product version"), 1);
                packageName = readString(reader.readLine(), packageNamePattern, "package name");
                //читаем ограничения
                for (String line = reader.readLine(); !StringUtils.isEmpty(line); line = reader.readLine()) {
                    // Requirement lines are read until the first empty line or end of file; a line
                    // that matches no pattern is only logged.
                    for (Pattern pattern : requirementPatterns.keySet()) {
                        final Matcher matcher = pattern.matcher(line);
                        if (matcher.matches() && matcher.groupCount() > 0) {
                            VersionRequirementParser vrp = requirementPatterns.get(pattern);
                            vrp.parseRequirement(this, matcher);
                            continue;
                        }
                        logger.debug("skip line: {}", line);
                    }
                }
                if (StringUtils.isEmpty(apkFileName)) {//на всякий случай
                    apkFileName = upgradeAPKFile.getName();
                }
                // The manifest fallback replaces both package and version from the APK, even when
                // only one of them was missing.
                if (StringUtils.isEmpty(packageName) || !productVersion.parsed) {//читаем манифест, если не удалось прочитать из .version
                    StringPair p = readManifest(upgradeAPKFile);
                    packageName = p.first;
                    productVersion = new AppVersion(p.second, 1);
                }
                //получаем установленную версию приложения
                installedVersion = InstalledVersionResolver.installedVersion(context, packageName);
                isParsed = !StringUtils.isEmpty(apkFileName) && !StringUtils.isEmpty(packageName) && productVersion.parsed;
            } catch (Exception e) {
                // Any failure, including the IllegalStateException from readString or
                // readManifest, leaves isParsed false; fields assigned before the failure keep
                // their values.
                logger.error("Failed to parse {}", versionFile, e);
            }
        }
        installable = isParsed;
        hash = hashCode();
    }

    /**
     * Парсит AndroidManifest.xml из .apk
     */
    public static StringPair readManifest(File upgradeAPKFile) throws IOException, XmlPullParserException {
        // Throws IllegalStateException when the APK file does not exist or the decoded manifest
        // text is empty.
        if (upgradeAPKFile.exists()) {
            try (JarFile jarFile = new JarFile(upgradeAPKFile)) {
                ZipEntry xmlFile = jarFile.getEntry("AndroidManifest.xml");
                InputStream input = jarFile.getInputStream(xmlFile);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // The whole entry is read into memory in 8 KB chunks, because the decoder takes a
                // byte array.
                for (int n; (n = input.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                byte[] data = out.toByteArray();
                String manifest = BinaryXmlDecoder.toXml(data);
                if (!manifest.isEmpty()) {
                    // The decoded text is re-encoded with the platform charset, and the parser is
                    // given no encoding, so it works it out from the bytes.
                    InputStream c = new ByteArrayInputStream(manifest.getBytes());
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(c, null);
                    // Only the root start tag is examined; if it is not named manifest, the pair
                    // is returned without its values set.
                    parser.nextTag();
                    StringPair result = new StringPair();
                    if (parser.getName().equalsIgnoreCase("Manifest")) {
                        result.first = parser.getAttributeValue(null, "package");
                        result.second = parser.getAttributeValue(null, "versionName");
                    }
                    return result;
                }
            }
        }

        throw new IllegalStateException("Failed to parse apkFileName");
    }

    /**
     * @param line        строка с параметром
     * @param pattern     паттерн
     * @param description название параметра для сообщения об ошибке
     * @return значения параметра
     */
    private static String readString(String line, Pattern pattern, String description) {
        // A null line means the .version file ended early and raises IllegalArgumentException; a
        // line that does not match raises IllegalStateException, otherwise group 1 is returned.
        if (line == null) {
            throw new IllegalArgumentException("line is null");
        }
        Matcher matcher = pattern.matcher(line);
        if (matcher.matches() && matcher.groupCount() >= 1) {
            return matcher.group(1);
        }
        throw new IllegalStateException("Failed to read " + description);
    }


    /**
     * проверяем ограничения
     *
     * @param context контекст
     * @return true, если ограничений нет, одно из них выполнено или ни одно не применимо, false - иначе
     */
    public final boolean checkRequirements(Context context) {
        if (requirements.isEmpty()) {
            return true;
        }//нет ограничений

        //проверяем на совпадение версий (хотя бы для одного из ограничений)!
        boolean isMet = false;
        // Every requirement is evaluated with no early exit, so each result gets logged.
        for (VersionRequirement requirement : requirements) {
            boolean val = requirement.isMet(context);
            logger.trace("{} is met: {}", requirement, val);
            isMet |= val;
        }
        if (isMet) {
            return true;
        }//одно из ограничений удовлетворено

        //проверяем на совместимость версий (хотя бы для одного из ограничений)!
        isMet = false;
        for (VersionRequirement requirement : requirements) {
            boolean val = requirement.isViable(context);
            logger.trace("{} is viable: {}", requirement, val);
            isMet |= val;
        }
        // Reached only when no requirement is met: the update is then accepted only if none is
        // viable either, e.g. two unmet requirements with one viable give false.
        return !isMet;
    }

    /**
     * Удаляет файлы пакета обновления и записывает результат установки в журнал.
     */
    public final void install(boolean isOKChecked) {
        // Fields are copied to locals before any file is removed; the package and version logic
        // below reads only these copies.
        final AppVersion localProductVersion = this.productVersion;
        final AppVersion localInstalledVersion = this.installedVersion;
        final String localPackageName = this.packageName;
        logger.debug("Delete update package {}, installed={}", apkFile, isOKChecked);
        // The APK and the .version file are removed whatever isOKChecked is, and the softupdates
        // directory under filesDir is recreated empty in between.
        if (!apkFile.delete()) {
            logger.error("Cannot delete file {}", apkFile.getAbsolutePath());
        }
        final File softUpdates = new File(filesDir, "softupdates");
        CoreUtils.removeDirectory(softUpdates.getAbsolutePath());
        if (!Utils.mkdirs(softUpdates)) {
            logger.error("Cannot create {}", softUpdates.getAbsolutePath());
        }
        if (!versionFile.delete()) {
            logger.error("Cannot delete file {}", versionFile.getAbsolutePath());
        }

        // The install path is filesDir plus the last path component of the APK's directory; a
        // leftover APK of the same name there is deleted.
        File apkInstallPath = new File(filesDir, new File(apkDir).getName());//путь для установки apk пакета
        logger.trace("{} apk install path: {}", toString(), apkInstallPath.getAbsolutePath());
        Utils.mkdirs(apkInstallPath);
        File apkDestFile = new File(apkInstallPath, apkFile.getName());
        if (apkDestFile.exists() && !apkDestFile.delete()) {//удаляем пакет, если он есть в целевой папке
            logger.error("Cannot delete file {}", apkDestFile.getAbsolutePath());
        }

        // Without a package name the outcome is logged as not installed and the .up1 marker is
        // left unchanged.
        if (localPackageName == null) {
            logger.error("Upgrade service detected inconsistent update, packageName is null, apk={}, version file {}", apkFile.getName(), versionFile.exists() ? "exists" : "is absent!");
            MonitoringJournal.addEvent(MonitoringEventType.SW_UPDATE_NOT_INSTALL, apkFile.getName());
            return;
        }

        final boolean isCaltaLioClient = "ru.caltalio.client".equals(localPackageName);
        String softUpgradePkgName = AppPrefs.prefs.getString("softUpgradePkgName", null);
        // For the package remembered in prefs, "ru.caltalio.client" counts as installed when its
        // installed version is equal or newer. Other packages keep the caller's flag. The pref is
        // then cleared.
        if (localPackageName.equals(softUpgradePkgName)) {
            if (isCaltaLioClient && localInstalledVersion.compareVersions(localProductVersion) >= 0) {//если версии совпадают или новее
                isOKChecked = true;
            }
            VpnEnumUtils.putStringPref(AppPrefs.prefs, "softUpgradePkgName", null);
        } else {
            // For any other package the caller's flag is replaced: it counts as installed only
            // when the installed version equals the update's version exactly.
            isOKChecked = localInstalledVersion.compareVersions(localProductVersion) == 0;
        }

        if (isOKChecked) {
            MonitoringJournal.addEvent(MonitoringEventType.SW_UPDATE_INSTALL, apkFile.getName());
        } else {
            MonitoringJournal.addEvent(MonitoringEventType.SW_UPDATE_NOT_INSTALL, apkFile.getName());
        }

        //переносим файл .up1 в .up2 или .up0
        if (up1File.exists()) {
            // Only a trailing "1" is replaced, e.g. "app.apk.up1" becomes "app.apk.up2" when
            // installed or "app.apk.up0" otherwise; the new name is then placed in upgradeDir.
            File up0File = new File(up1File.getName().replaceAll("1$", isOKChecked ? "2" : "0"));//2 - установлено, 0 - нет
            File upgradePath = upgradeDir;
            if (!upgradePath.exists()) {
                logger.debug("{} doesnt exist, creating!", upgradePath.getAbsolutePath());
                if (!Utils.mkdirs(upgradePath)) {
                    logger.error("Cannot create {}", upgradePath.getAbsolutePath());
                }
            }
            up0File = new File(upgradePath, up0File.getName());
            logger.debug("Rename .up1 {} to {}", up1File.getAbsolutePath(), up0File.getAbsolutePath());
            // An existing marker with the target name is removed first; if that delete fails, the
            // copy below still runs.
            if (up0File.exists()) {
                logger.error(".up1 file {} already exists, will be removed!", up0File.getAbsolutePath());
                if (up0File.delete()) {
                    logger.debug(".up1 file {} has been removed!", up0File.getAbsolutePath());
                } else {
                    logger.error("Cannot delete .up1 file {}, lastModified: {}", up0File.getAbsolutePath(), new Date(up0File.lastModified()));
                }
            }
            try {
                // Copying and then deleting moves the marker; if the copy throws, the .up1 file
                // stays where it was.
                Utils.copyFile(up1File, up0File);
                if (!up1File.delete()) {
                    logger.error("Cannot delete .up1 file {}", up1File.getAbsolutePath());
                }
            } catch (IOException e) {
                logger.error("Cannot copy .up1 {} to {}", up1File.getAbsolutePath(), up0File.getAbsolutePath(), e);
            }
        } else {
            logger.error(".up1 file {} does not exist!", up1File.getAbsolutePath());
        }
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by package name, then product version; a non-UpgradePackage argument throws
        // ClassCastException, and a null packageName on this side throws NullPointerException.
        UpgradePackage another = (UpgradePackage) other;
        int result = packageName.compareTo(another.packageName);
        if (result == 0) {
            result = productVersion.compareVersions(another.productVersion);
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String details = String.format(Locale.ENGLISH, "%s %s %s (%s) Installed(%s)", apkFileName, packageName, productVersion, apkFile.getName(), installedVersion);
        sb.append(details);
        for (VersionRequirement r : requirements) {
            sb.append("\nRequirement: ").append(r);
        }
        return sb.toString();
    }

}

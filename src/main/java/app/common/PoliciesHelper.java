/*
 * Gathers several unrelated helpers in one class whose int type chooses what toString and
 * createInstance do. The helpers cover: lazy creation of the policies Room database, followed by a
 * stored-key update and a blocking dump task; a binary search over newline-separated rules;
 * conversion of hex strings and text to ByteData; package signature checks; an upgrade
 * notification; push forwarding; an elapsed-time clock; and an identity function.
 * getPoliciesDatabase and updateStoredPublicKey share PoliciesDatabase.instance, and the key
 * update does nothing until that instance has been set.
 */
package app.common;

import app.notification.NotificationBuilder;
import app.startup2.AppBootstrap;
import app.support.AndroidUtils;
import app.wrapper.ValueFunction;
import app.axml.PushNotificationManager;
import app.database.EntityUpdateAdapter;
import app.database.PolicyDumpTask;
import app.database.PublicKeyInfo;
import app.database.PublicKeyInfoDao;
import app.update.ParsedRequirements;
import app.update.UpgradePackage;
import app.coroutines.CoroutineLauncher;
import app.time.Clock;
import app.util.Crashes;
import app.util.QueryHelper;
import app.notify.LinesStyle;
import app.notify.NotificationComposer;
import app.json.InstanceFactory;
import events.PushReceivedEvent;
import app.bytes.ByteData;
import app.hex.HexDigits;
import app.text.TextCharsets;
import app.io.ByteArrays;
import app.res.Styleables;
import app.shape.FixedCorner;
import app.shape.ShapeModel;
import app.strings.CornerTypes;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.room.RoomSQLiteQuery;
import androidx.room.C_2;
import androidx.room.RoomDatabase;
import androidx.room.u_2;

import com.meldator.policies.storage.PoliciesDatabase;
import com.meldator.policies.storage.PoliciesDatabase_Impl;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;
import ru.meldator.vipnetcomm.push_notifications.PushNotificationListener;
import ru.meldator.vipnetandroidclient.R;

public class PoliciesHelper implements NotificationBuilder, ValueFunction, PushNotificationListener, InstanceFactory, Clock {
    /**
     * Read by toString (20 gives the identity-function name) and by createInstance (17 gives a
     * set). The View constructor sets 8 and fromStyleResource sets 14.
     */
    public final int type;

    /**
     * Double-checked lazy creation. The unlocked read skips the lock once the database exists. The
     * second read under the class lock stops two threads from each building a database.
     */
    public PoliciesDatabase getPoliciesDatabase(Context context) {
        PoliciesDatabase instance = PoliciesDatabase.instance;
        if (instance == null) {
            synchronized (PoliciesDatabase.class) {
                instance = PoliciesDatabase.instance;
                if (instance != null) {
                    return instance;
                }
                u_2 builder = C_2.a(context, PoliciesDatabase.class, "meldator_policies.db");
                builder.c();
                instance = (PoliciesDatabase) builder.b();
                // The instance is published before the key update runs, because
                // updateStoredPublicKey reads PoliciesDatabase.instance and does nothing while it
                // is null.
                PoliciesDatabase.instance = instance;
                updateStoredPublicKey();
                // The dump task runs to completion on the calling thread while the class lock is
                // still held. Its result is not used.
                PoliciesDatabase database = (PoliciesDatabase) CoroutineLauncher.runAndWait(new PolicyDumpTask(2, null));
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        switch (type) {
        case 20:
            return "IdentityFunction";
        default:
            return super.toString();
        }
    }

    // Binary search over the newline-separated rules for the given labels
    public static final String findMatchingRule(byte[] rules, byte[][] labels, int labelIndex) {
        // PublicSuffixDatabase's wildcard label ("*"); its own field is private to okhttp.
        byte[] suffixBytes = new byte[]{'*'};
        // low and high are byte offsets into rules, not rule indices. Each probe snaps to the
        // whole rule that contains mid, and the rules must be sorted for the halving to be valid.
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int mid = (low + high) / 2;
            // Walks back to the previous newline (byte 10), or to -1 for the first rule, so that
            // start is the first byte of the probed rule.
            while (mid > -1 && rules[mid] != 10) {
                mid--;
            }
            int start = mid + 1;
            int offset = 1;
            // Scans forward to the rule's terminating newline, starting at offset 1 because every
            // rule has at least one byte. The last rule must also end with a newline for this scan
            // to stop inside the array.
            while (rules[start + offset] != 10) {
                offset++;
            }
            int end = start + offset;
            int ruleLength = end - start;
            int byteIndex = 0;
            int currentLabel = labelIndex;
            int labelByte = 0;
            boolean expectDot = false;
            int ruleOffset = 0;
            int compare;
            // Compares the labels from labels[labelIndex] onward, joined with '.' (46), byte by
            // byte as unsigned values against the rule. Example: labels {"foo", "com"} are
            // compared as "foo.com".
            while (true) {
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    byte labelValue = labels[currentLabel][byteIndex];
                    byte[] labelBytes = ByteArrays.EMPTY;
                    labelByte = labelValue & 255;
                }
                byte ruleValue = rules[start + ruleOffset];
                byte[] ruleBytes = ByteArrays.EMPTY;
                compare = labelByte - (ruleValue & 255);
                if (compare != 0) {
                    break;
                }
                ruleOffset++;
                byteIndex++;
                // The whole rule has been consumed. compare is 0 here, and the remaining lengths
                // decide the result below.
                if (ruleOffset == ruleLength) {
                    break;
                }
                if (labels[currentLabel].length != byteIndex) {
                    continue;
                } else {
                    // The last label has been consumed before the rule ended, so the rule is
                    // longer than the labels.
                    if (currentLabel == labels.length - 1) {
                        break;
                    }
                    currentLabel++;
                    expectDot = true;
                    // The separator comparison still increments byteIndex, so -1 becomes 0 for the
                    // first byte of the next label.
                    byteIndex = -1;
                }
            }
            // A positive compare means the labels sort after this rule, so the search moves past
            // its newline. A negative compare falls through to high = mid.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix, the byte counts left on each side decide the result. Equal
                // counts mean an exact match, and the rule text is returned. More label bytes mean
                // the labels sort later. More rule bytes mean they sort earlier. Example: labels
                // "foo.com" against rule "foo" leave 3 label bytes and 0 rule bytes, so the search
                // moves right.
                int ruleRemaining = ruleLength - ruleOffset;
                int labelRemaining = labels[currentLabel].length - byteIndex;
                int labelCount = labels.length;
                for (int index = currentLabel + 1; index < labelCount; index++) {
                    labelRemaining += labels[index].length;
                }
                if (labelRemaining >= ruleRemaining) {
                    if (labelRemaining <= ruleRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(rules, start, ruleLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        // No rule equals the joined labels.
        return null;
    }

    /**
     * Reads calendar-item style attributes into insets, three colour lists, a stroke size and a
     * shape model. Only the insets are passed on afterwards, and the returned helper has type 14
     * and keeps none of the values that were read.
     */
    public static PoliciesHelper fromStyleResource(Context context, int styleResId) {
        boolean hasStyle = false;
        if (styleResId != 0) {
            hasStyle = true;
        }
        // hasStyle is false only for a style id of 0. That flag is passed to the check together
        // with its message.
        android.support.v4.media.session.b.d("Cannot create a CalendarItemStyle with a styleResId of 0", hasStyle);
        TypedArray attributes = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
        // The Rect arguments are in the order left, top, right, bottom, taken from attribute
        // indices 0, 2, 1 and 3.
        Rect rect = new Rect(attributes.getDimensionPixelOffset(0, 0), attributes.getDimensionPixelOffset(2, 0), attributes.getDimensionPixelOffset(1, 0), attributes.getDimensionPixelOffset(3, 0));
        com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, 4);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, 9);
        com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, 7);
        attributes.getDimensionPixelSize(8, 0);
        ShapeModel.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0), new FixedCorner(0)).build();
        // recycle must follow every read from attributes, because the TypedArray cannot be used
        // after it is returned.
        attributes.recycle();
        PoliciesHelper style = new PoliciesHelper(14);
        android.support.v4.media.session.b.e(rect.left);
        android.support.v4.media.session.b.e(rect.top);
        android.support.v4.media.session.b.e(rect.right);
        android.support.v4.media.session.b.e(rect.bottom);
        return style;
    }

    /**
     * Each pair of hex digits becomes one byte, with the first digit shifted left by four.
     * Example: digits decoding to 1 and 15 give (1 << 4) + 15 = 31. An empty string gives empty
     * data; an odd length throws IllegalArgumentException with the input in its message.
     */
    public static ByteData hexToKey(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) ((HexDigits.decode(hex.charAt(charIndex)) << 4) + HexDigits.decode(hex.charAt(charIndex + 1)));
            }
            return new ByteData(bytes);
        }
        throw new IllegalArgumentException(("Unexpected hex string: " + hex).toString());
    }

    /**
     * Reads a big-endian 32-bit value from bytes[offset + 1] through bytes[offset + 4], so offset
     * points one byte before the value. The top byte is left unmasked, which does not change the
     * result, because shifting by 24 discards its sign-extended bits. Example: bytes 00 00 01 02
     * give 258.
     */
    public static int readInt(int offset, byte[] bytes) {
        int lowestIndex = offset + 4;
        int secondIndex = offset + 3;
        int thirdIndex = offset + 2;
        return (bytes[lowestIndex] & 255) + ((bytes[secondIndex] & 255) << 8) + ((bytes[thirdIndex] & 255) << 16) + (bytes[offset + 1] << 24);
    }

    /**
     * The original string is kept in utf8 alongside the encoded bytes.
     */
    public static ByteData stringToKey(String text) {
        byte[] bytes = text.getBytes(TextCharsets.DEFAULT);
        ByteData byteData = new ByteData(bytes);
        byteData.utf8 = text;
        return byteData;
    }

    /**
     * Makes the stored master key match the key literal below. An empty publicKeyInfo table gets
     * PoliciesDatabase.defaultMasterKey inserted. Otherwise the master key row is rewritten only
     * when its key differs from the literal.
     */
    public static void updateStoredPublicKey() {
        PoliciesDatabase policiesDatabase = PoliciesDatabase.instance;
        if (policiesDatabase != null) {
            PublicKeyInfoDao countDao = policiesDatabase.getPublicKeyInfoDao();
            // The count query takes no bound arguments. The cursor and the query are released in
            // finally, even if reading the count fails.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM publicKeyInfo", 0);
            RoomDatabase countDatabase = (PoliciesDatabase_Impl) countDao.first;
            countDatabase.assertNotSuspendingTransaction();
            Cursor cursor = QueryHelper.query(countDatabase, query, false);
            int count;
            try {
                // An empty cursor counts as zero rows.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
            if (count == 0) {
                policiesDatabase.getPublicKeyInfoDao().insert(PoliciesDatabase.defaultMasterKey);
            } else {
                PublicKeyInfo masterKey = policiesDatabase.getPublicKeyInfoDao().getMasterKey();
                if (Objects.equals(masterKey.key, "MIIBIDANBgkqhkiG9w0LSPGCLWJOAG6PKWNKRNLESFKW1/+Z0NJnJEZC3kUulCnRLuqujwg5VU/BFGA31zSuAULvBr8ApVdJ7gQ1lPmB3MuaHevPZQedYysu1MhfYl9lbzv8w3ntwQIR0simZaaQNXrvYLSEkRjq64wwt5hiWhhH+YLyQ5hUaKs9PjVqWhGEccjY51Z4yAcb5ekEgrguTpNb6CxkD6gCx9cVG0SLJE51ITKbmcgDICLzhFLf3Dq3prmc95G02AXCtFXvu/H0h5I8Enf+8m42cFgVMMAoKa4aTkwSLr+Qbppf1KuS+1ev38JDe5NFXTWUs27Lg668rMyHGTNoHNMF6NAJIcGqeRdqTHFm/xQdxs/R2lfmzyPBImGQJg==")) {
                    return;
                }
                PoliciesDatabase.logger.info("Updating cactus key...");
                masterKey.key = "MIIBIDANBgkqhkiG9w0LSPGCLWJOAG6PKWNKRNLESFKW1/+Z0NJnJEZC3kUulCnRLuqujwg5VU/BFGA31zSuAULvBr8ApVdJ7gQ1lPmB3MuaHevPZQedYysu1MhfYl9lbzv8w3ntwQIR0simZaaQNXrvYLSEkRjq64wwt5hiWhhH+YLyQ5hUaKs9PjVqWhGEccjY51Z4yAcb5ekEgrguTpNb6CxkD6gCx9cVG0SLJE51ITKbmcgDICLzhFLf3Dq3prmc95G02AXCtFXvu/H0h5I8Enf+8m42cFgVMMAoKa4aTkwSLr+Qbppf1KuS+1ev38JDe5NFXTWUs27Lg668rMyHGTNoHNMF6NAJIcGqeRdqTHFm/xQdxs/R2lfmzyPBImGQJg==";
                PublicKeyInfoDao disabledAppDao = policiesDatabase.getPublicKeyInfoDao();
                RoomDatabase database = (PoliciesDatabase_Impl) disabledAppDao.first;
                database.assertNotSuspendingTransaction();
                // The row update runs inside a transaction. endTransaction in finally commits only
                // if setTransactionSuccessful was reached, and otherwise rolls the change back.
                database.beginTransaction();
                try {
                    ((EntityUpdateAdapter) disabledAppDao.fourth).handle(masterKey);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Returns the first candidate equal to the package's signing certificate. It returns null when
     * signatures are absent, when their count is not exactly one (logged as a warning), or when no
     * candidate matches.
     */
    public static final CertificateWrapper matchSignature(PackageInfo packageInfo, CertificateWrapper... candidates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            ByteCertificateWrapper certificate = new ByteCertificateWrapper(packageInfo.signatures[0].toByteArray());
            for (int index = 0; index < candidates.length; index++) {
                if (candidates[index].equals(certificate)) {
                    return candidates[index];
                }
            }
        }
        return null;
    }

    /**
     * Returns false for a null package or null signatures. Each package is checked against every
     * trusted certificate, except that either of the two package names below is restricted to the
     * first trusted certificate when its application flags do not intersect mask 129 or its
     * applicationInfo is null.
     */
    public static final boolean isGoogleSignedPackage(PackageInfo packageInfo) {
        boolean matchAny = true;
        boolean signed = true;
        ApplicationInfo applicationInfo;
        if (packageInfo != null) {
            // Non-system Play Store / Play services installs must match the first known certificate
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                applicationInfo = packageInfo.applicationInfo;
                matchAny = (applicationInfo != null && (applicationInfo.flags & 129) != 0) ? true : false;
            }
        }
        if (packageInfo == null || packageInfo.signatures == null || (matchAny ? matchSignature(packageInfo, KnownCertificates.trusted) : matchSignature(packageInfo, KnownCertificates.trusted[0])) == null) {
            signed = false;
        }
        return signed;
    }

    /**
     * Lazily creates the shared AppBootstrap and returns it. The check is repeated under this
     * object's monitor so that one caller does not overwrite another's instance.
     */
    public AppBootstrap getInstance() {
        if (AppBootstrap.instance == null) {
            synchronized (this) {
                if (AppBootstrap.instance == null) {
                    AppBootstrap.instance = new AppBootstrap();
                }
            }
        }
        return AppBootstrap.instance;
    }

    public boolean containsSequence(CharSequence charSequence) {
        return false;
    }

    /**
     * Milliseconds since boot, including time spent in deep sleep, so the value does not move when
     * the wall clock is changed.
     */
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Logs the body, then passes it as the message of a new PushReceivedEvent to the object
     * returned by b4.c_2.c().
     */
    @Override
    public void onPushReceived(Context context, String body) {
        PushNotificationManager.log.debug("PUSH received: body: '{}'", body);
        b4.c_2 bus = b4.c_2.c();
        PushReceivedEvent event = new PushReceivedEvent();
        event.message = body;
        bus.f(event);
    }

    /**
     * Type 17 gives a new insertion-ordered LinkedHashSet; any other type gives a new
     * ConcurrentHashMap.
     */
    @Override
    public Object createInstance() {
        switch (type) {
        case 17:
            return new LinkedHashSet();
        default:
            return new ConcurrentHashMap();
        }
    }

    /**
     * Builds an upgrade notification from ParsedRequirements. The title is a plural string with
     * the package count, and each package gets one length-limited style line. It returns null for
     * an empty list and throws IllegalArgumentException for any other argument type.
     */
    @Override
    public Notification build(Context context, Object obj) {
        if (!ParsedRequirements.class.isAssignableFrom(obj.getClass())) {
            throw new IllegalArgumentException("Bad parameter: " + obj);
        }
        ArrayList requirements = ((ParsedRequirements) obj).requirements;
        if (requirements.size() == 0) {
            return null;
        }
        String quantityString = context.getResources().getQuantityString(R.plurals.soft_updates_available, requirements.size(), Integer.valueOf(requirements.size()));
        StringBuilder names = new StringBuilder();
        LinesStyle style = new LinesStyle(1);
        style.lines = new ArrayList();
        String line = "";
        // Each line reads "file version.", with the installed version appended only when that
        // version was parsed. The text field collects the file names, separated by commas.
        for (UpgradePackage upgradePackage : (ArrayList<UpgradePackage>) requirements) {
            if (names.length() > 0) {
                names.append(", ");
            }
            line = upgradePackage.apkFileName + " " + upgradePackage.productVersion + ".";
            if (upgradePackage.installedVersion.parsed) {
                line = line + " " + context.getString(R.string.upgrade_installed_version) + " " + upgradePackage.installedVersion;
            }
            ((ArrayList) style.lines).add(NotificationComposer.limitLength(line));
            names.append(upgradePackage.apkFileName);
        }
        // With exactly one package, the text becomes that package's full line instead of just its
        // file name.
        if (requirements.size() == 1) {
            names = CornerTypes.toBuilder(line);
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Logger logger = UpgradeSoftWork.logger;
        Intent intent = Crashes.getLaunchIntent(context);
        int color = context.getResources().getColor(R.color.notification_accent, null);
        NotificationComposer composer = new NotificationComposer(context, "vpn_high");
        Notification notification = composer.notification;
        notification.icon = R.drawable.ic_notification_update;
        composer.setLargeIcon(largeIcon);
        composer.color = color;
        composer.contentTitle = NotificationComposer.limitLength(quantityString);
        composer.contentText = NotificationComposer.limitLength(names.toString());
        composer.contentIntent = PendingIntent.getActivity(context, 0, intent, 335544320);
        composer.setFlag(16, false);
        composer.setFlag(2, true);
        composer.number = requirements.size();
        composer.setStyle(style);
        // The LED blinks in the accent colour, 3000 ms on and 3000 ms off.
        notification.ledARGB = color;
        notification.ledOnMS = 3000;
        notification.ledOffMS = 3000;
        notification.flags |= 1;
        // Valid requirements raise the priority and add vibration: a 1000 ms wait, then 1000 ms of
        // vibrating.
        if (((ParsedRequirements) obj).valid) {
            composer.priority = 2;
            notification.vibrate = new long[]{1000, 1000};
        }
        return composer.build();
    }

    @Override
    public void setAction2(String string) {
    }

    /**
     * Returns its argument unchanged, which is why type 20 reports itself as an identity function
     * in toString.
     */
    @Override
    public Object apply(Object object) {
        return object;
    }

    public static PoliciesHelper sharedInstance = null;
    public static volatile PoliciesHelper volatileInstance = null;
    public static PoliciesHelper cachedInstance = null;

    public PoliciesHelper(final int type) {
        this.type = type;
    }

    /**
     * The view is ignored; only the type is set, to 8.
     */
    public PoliciesHelper(View view) {
        this.type = 8;
    }
}

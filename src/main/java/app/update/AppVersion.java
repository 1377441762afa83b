/*
 * Parses a version string of one to four dot-separated numbers and orders versions by those
 * numbers. The step argument sets the strictness: with 1, each of the four groups must be present
 * and numeric; with any other value, absent or unparsable groups become 0. A failed or
 * non-matching parse leaves every part at 0 and parsed false, and unparsed versions sort below
 * parsed ones.
 */
package app.update;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.util.VpnEnumUtils;
import android.text.TextUtils;

public final class AppVersion implements Serializable, Comparable
{
  public static final Logger LOG;

  static
  {
    LOG = LoggerFactory.getLogger(AppVersion.class);
  }

  public final String rawVersion;
  public boolean parsed;
  public Integer major;
  public Integer minor;
  public Integer patch;
  public Integer build;

  public AppVersion(final String s, final int step)
  {
    super();
    this.major = 0;
    this.minor = 0;
    this.patch = 0;
    this.build = 0;
    this.parsed = false;
    this.rawVersion = s;
    boolean parsed = false;
    parsing:
    {
      if (!TextUtils.isEmpty(s))
      {
        // Up to four dot-separated numeric components.
        final Matcher matcher = Pattern.compile("(\\d+)(\\.(\\d+)(\\.(\\d+)(\\.(\\d+))?)?)?").matcher((CharSequence)s);
        // matches() needs the whole string to match, so "1.2.3-beta" or a leading space fails and
        // the version stays unparsed at 0.0.0.0.
        if (matcher.matches())
        {
          try
          {
            this.major = parseGroup(matcher, 1, step);
            this.minor = parseGroup(matcher, 3, step);
            this.patch = parseGroup(matcher, 5, step);
            this.build = parseGroup(matcher, 7, step);
            // This is reached only when all four groups parse; in step 1, "1.2" throws at group 5
            // instead and so ends up unparsed.
            parsed = true;
          }
          catch (final BiometricSettings ex)
          {
            AppVersion.LOG.error("Failed to parse version: ", (Throwable)ex);
            this.build = 0;
            this.patch = 0;
            this.minor = 0;
            this.major = 0;
          }
          // This skips the reset below; after a caught exception the local flag is still false, so
          // parsed becomes false either way.
          break parsing;
        }
      }
      parsed = false;
    }
    this.parsed = parsed;
  }

  // In mode 1 a missing or non-numeric group is an error; otherwise it counts as 0.
  public static Integer parseGroup(final Matcher matcher, final int n, final int n2) throws BiometricSettings
  {
    final String group = matcher.group(n);
    if (n2 == 1 && group == null)
    {
      throw new BiometricSettings("Group is empty: " + Integer.toString(n));
    }
    try
    {
      // In steps other than 1 a null group also lands in the catch, because parseInt(null) throws
      // NumberFormatException; "1.2" therefore becomes 1.2.0.0. Digits that overflow int, such as
      // "99999999999", throw the same way.
      return Integer.parseInt(group);
    }
    catch (final NumberFormatException ex)
    {
      if (n2 == 1)
      {
        throw new BiometricSettings(VpnEnumUtils.concatStrings("Group is not a number: ", group));
      }
      return 0;
    }
  }

  public final int compareVersions(final AppVersion appVersion)
  {
    // A parsed version ranks above an unparsed one whatever their numbers; two unparsed versions
    // compare equal, since both hold only zeros.
    if (this.parsed != appVersion.parsed)
    {
      if (this.parsed)
        return 1;
      else
        return -1;
    }
    else
    {
      final Integer[] array = { this.major, this.minor, this.patch, this.build };
      final Integer[] array2 = { appVersion.major, appVersion.minor, appVersion.patch, appVersion.build };
      for (int i = 0; i < 4; ++i)
      {
        final int compareTo = array[i].compareTo(array2[i]);
        if (compareTo != 0)
          return compareTo;
      }
      return 0;
    }
  }

  public final boolean matchesPrefix(final String s)
  {
    if (!this.rawVersion.startsWith(s))
      return false;
    // The rest after the prefix must be empty or start with a non-digit. For raw "1.23" the prefix
    // "1.2" leaves "3" and fails, while raw "1.2.3" leaves ".3" and passes.
    final String substring = this.rawVersion.substring(s.length());
    if (!substring.isEmpty())
    {
      final char char1 = substring.charAt(0);
      if (Character.isDigit(char1))
        return false;
    }
    return true;
  }

  @Override
  public final int compareTo(final Object o)
  {
    return this.compareVersions((AppVersion)o);
  }

  @Override
  public final String toString()
  {
    final Locale english = Locale.ENGLISH;
    final Integer major = this.major;
    final Integer minor = this.minor;
    final Integer patch = this.patch;
    final Integer build = this.build;
    final StringBuilder sb = new StringBuilder();
    sb.append(major);
    sb.append(".");
    sb.append((Object)minor);
    sb.append(".");
    sb.append((Object)patch);
    sb.append(".");
    sb.append((Object)build);
    return sb.toString();
  }
}

/*
 * Turns a regex match into a VersionRequirement and appends it to the package's requirement list.
 */
package app.update;

import java.util.regex.Matcher;

import ru.meldator.vipnetandroidclient.upgrade.VersionRequirement;

public final class VersionRequirementParser
{
  // Group 4 falls back to group 2 when absent.
  public static void parseRequirement(final UpgradePackage upgradePackage, final Matcher matcher)
  {
    // When group 4 is absent, the last two constructor arguments are both group 2. The matcher
    // must already have matched, or group() throws IllegalStateException.
    String group = matcher.group(4);
    if (matcher.group(4) == null)
      group = matcher.group(2);
    final VersionRequirement versionRequirement = new VersionRequirement(matcher.group(1), matcher.group(2), group);
    UpgradePackage.logger.debug("req: {}", versionRequirement);
    upgradePackage.requirements.add(versionRequirement);
  }
}

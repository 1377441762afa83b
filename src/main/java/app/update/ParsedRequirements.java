/*
 * Carries a requirement list and a validity flag, both unset until assigned.
 */
package app.update;

import java.util.ArrayList;

public final class ParsedRequirements
{
  public ArrayList requirements;
  public boolean valid;
}

/*
 * A raw HashMap subclass that declares no members of its own.
 */
package app.axml;

import java.util.HashMap;

public final class StringMap extends HashMap {
}

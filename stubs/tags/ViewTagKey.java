// Stand-in: the obfuscated tags.ViewTagKey, the key half of a library's tag tuple (only printed).
package tags;

public final class ViewTagKey {
}

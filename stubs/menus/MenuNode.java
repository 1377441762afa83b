// Stand-in: the obfuscated menus.MenuNode for androidx.core's SupportMenu (core).
package menus;

public interface MenuNode extends androidx.core.internal.view.SupportMenu {
}

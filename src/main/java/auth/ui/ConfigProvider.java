package auth.ui;

/**
 * Sticky bus event: the user asked, from a notice, to see the notices.
 */
public final class ConfigProvider {
}

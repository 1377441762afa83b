package widget;

/**
 * Marks a view of the app's own widget set (AbstractConstraintView); it declares no members.
 */
public interface ViewComponent {
}

package app.info;

/**
 * An information screen whose toolbar's back button (ActionClickListener2 kind 7) returns to the
 * previous screen.
 */
public class InfoFragment extends h0.y_2 {
}

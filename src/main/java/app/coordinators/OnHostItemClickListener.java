package app.coordinators;

/**
 * Marks the activity that hosts the host list and the node screens (the profile screen); the
 * fragments refuse to attach to any other host.
 */
public interface OnHostItemClickListener {
}

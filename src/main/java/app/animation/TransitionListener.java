/*
 * Callbacks a transition sends to its listeners across prepare, start, pause, resume, end and
 * cleanup.
 */
package app.animation;

public interface TransitionListener {
    void onTransitionCleanup();

    void onTransitionEnd(PreferenceStore transition);

    void onTransitionPause(PreferenceStore transition);

    /**
     * Resume reuses the start callback unless overridden.
     */
    default void onTransitionResume(PreferenceStore transition) {
        onTransitionStart(transition);
    }

    void onTransitionPrepare();

    void onTransitionStart(PreferenceStore transition);
}

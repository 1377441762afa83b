/*
 * Holds the state shared with BiometricCallback: the prompt, its PromptInfo, and a TaggedWrapper
 * whose target the callback casts to AppLockFragment.
 */
package app.lock2;

import androidx.biometric.BiometricPrompt;

import app.wrapper.TaggedWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * State used by {@link BiometricCallback}.
 */
public final class BiometricContext {

    public static final Logger logger = LoggerFactory.getLogger(BiometricContext.class);

    public BiometricPrompt binding;
    public BiometricPrompt.PromptInfo repository;
    public TaggedWrapper fragment;
}

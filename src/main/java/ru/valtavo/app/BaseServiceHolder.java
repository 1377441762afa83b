/*
 * Abstract base that extends BinderBase, implements DiComponent and adds only defaultState 0.
 */
package ru.valtavo.app;

import binder.BinderBase;

abstract public class BaseServiceHolder extends BinderBase implements DiComponent {
    public static final int defaultState = 0;
}

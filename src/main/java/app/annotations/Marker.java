/*
 * Declares a memberless annotation; without @Retention it keeps the default class-file retention.
 */
package app.annotations;

public @interface Marker {
}

/*
 * Final subclass of MapBuilderBase that declares no members of its own.
 */
package app.ui.base;

import collections.mapbuilder.MapBuilderBase;

public final class ExtraBaseView extends MapBuilderBase {
}

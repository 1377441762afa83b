package app.insets

import android.view.View
import insets.InsetsUtils

/**
 * Pads the view by the system bars on the chosen sides (left and right), keeping its own padding
 * (InsetsUtils.applyInsets does the work).
 */
fun View.applyPadding(insetLeft: Boolean, insetRight: Boolean) =
    InsetsUtils.applyInsets(this, insetLeft, insetRight)

@file:JvmName("CompatActivityExt")

package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The fragment's host as an AppCompatActivity. Throws IllegalStateException if the fragment is not
 * attached, and ClassCastException if the host is another kind of activity.
 */
fun Fragment.requireCompatActivity(): AppCompatActivity = requireActivity() as AppCompatActivity

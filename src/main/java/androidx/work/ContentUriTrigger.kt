/*
 * Value object pairing a content Uri with a descendants flag; equals and hashCode use both fields,
 * so the same Uri with different flags gives unequal triggers.
 */
package androidx.work

import android.net.Uri

/**
 * A content [Uri] paired with a descendants flag.
 */
class ContentUriTrigger(val forDescendants: Boolean, val uri: Uri) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return forDescendants == other.forDescendants
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + forDescendants.hashCode()
        return result
    }
}

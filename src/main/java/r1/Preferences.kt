package r1

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * transform edits the mutable copy from toMutablePreferences(); that copy becomes the stored value.
 */
internal suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit) = updateData {
    val mutablePreferences = it.toMutablePreferences()
    transform(mutablePreferences)
    mutablePreferences
}

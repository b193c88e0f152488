package r1

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal class PreferenceDataStore(private val delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate {
    /**
     * The delegate stores a read-only copy (toPreferences()) of every transformed value, so later
     * edits to the returned MutablePreferences do not reach the stored value.
     */
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        return delegate.updateData { transform(it).toPreferences() }
    }
}

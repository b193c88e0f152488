package r1

import o1.f_2

internal class PreferenceDataStore(private val delegate: f_2<d_2>) : f_2<d_2> by delegate {
    /**
     * Calls f() on every transformed value before the delegate stores it.
     */
    override suspend fun a(transform: suspend (t: d_2) -> d_2): d_2 {
        return delegate.a { transform(it).also { (it as a_2).f() } }
    }
}

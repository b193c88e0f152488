package r1

import o1.f_2

/**
 * transform edits the mutable copy from c(); that copy becomes the stored value.
 */
internal suspend fun f_2<d_2>.edit(transform: suspend (a_2) -> Unit) = a {
    val mutablePreferences = it.c()
    transform(mutablePreferences)
    mutablePreferences
}

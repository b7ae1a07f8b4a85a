package app.resolution

import app.lookup.LookupKey
import app.resolved.ResolvedEntry

/** Looks a key up; null when it knows no entry for it. */
interface Resolver {
    fun resolve(key: LookupKey): ResolvedEntry?
}

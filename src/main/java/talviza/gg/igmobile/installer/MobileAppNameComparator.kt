package talviza.gg.igmobile.installer

import java.util.Comparator
import java.util.Locale

/** Orders mobile apps by display name, ignoring case. */
class MobileAppNameComparator : Comparator<MainActivity.MobileApp> {
    /**
     * Lowercases with Locale.ROOT so ordering does not change with the device language; names
     * differing only in case compare equal.
     */
    override fun compare(
        a: MainActivity.MobileApp,
        b: MainActivity.MobileApp,
    ): Int = compareValues(a.displayName.lowercase(Locale.ROOT), b.displayName.lowercase(Locale.ROOT))
}

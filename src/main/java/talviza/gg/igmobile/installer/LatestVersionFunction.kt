/*
 * Wraps a two-argument function reference bound to one MainActivity, so its compareVersions method
 * can be passed wherever a two-parameter function over AppVersion values is expected.
 */
package talviza.gg.igmobile.installer

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [MainActivity.compareVersions], used to pick the latest version. */
internal class LatestVersionFunction(
    receiver: MainActivity,
) : FunctionReferenceImpl(
        2,
        receiver,
        MainActivity::class.java,
        "compareVersions",
        "compareVersions(Lworkinnet/gg/igmobile/installer/MainActivity\$AppVersion;Lworkinnet/gg/igmobile/installer/MainActivity\$AppVersion;)I",
        0,
    ),
    Function2<MainActivity.AppVersion, MainActivity.AppVersion, Any?> {
    /**
     * Casts the stored receiver back to MainActivity and passes both versions to compareVersions,
     * returning its integer result unchanged.
     */
    override fun invoke(
        p1: MainActivity.AppVersion,
        p2: MainActivity.AppVersion,
    ): Int = (receiver as MainActivity).compareVersions(p1, p2)
}

/*
 * Reads an XML catalog of apps from an FTP server, lists each app with its highest version, and on
 * a tap downloads that version's file into the cache directory and opens it with the package
 * installer. The network work runs on a background thread through inBackground, which passes the
 * result or the error back to the UI thread. Both the catalog and each package are fetched through
 * open, which builds the FTP URL from BuildConfig.
 */
package talviza.gg.igmobile.installer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.net.URL
import java.net.URLEncoder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** Lists the apps of the FTP catalog by name with their latest version, and installs the one tapped. */
class MainActivity : Activity() {
    class AppVersion(val name: String, val file: String)

    class MobileApp(val displayName: String, val versions: List<AppVersion>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        inBackground(::readCatalog) { apps ->
            val latest = apps.sortedWith(MobileAppNameComparator()).map { it to it.versions.maxWith(LatestVersionFunction(this)::invoke) }
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, latest.map { "${it.first.displayName} ${it.second.name}" })
            // The position indexes latest, which has the same order as the adapter's strings.
            list.setOnItemClickListener { _, _, position, _ -> install(latest[position].second) }
        }
    }

    /** Compares dot-separated version names part by part, a missing or non-numeric part counting 0. */
    fun compareVersions(a: AppVersion, b: AppVersion): Int {
        // Each version name becomes a list of ints, so "1.10" gives [1, 10] and "1.x" gives [1,
        // 0].
        val (x, y) = listOf(a, b).map { it.name.split('.').map { part -> part.toIntOrNull() ?: 0 } }
        // Missing parts count as 0, so "2" against "2.0.1" compares [2,0,0] with [2,0,1] and gives
        // a negative result, while "1.10" beats "1.9" because 10 > 9.
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }

    /**
     * The credentials are URL-encoded and inserted after the scheme, and ";type=i" asks for a
     * binary transfer.
     */
    private fun open(path: String) = URL(
        BuildConfig.FTP_HOST.replace("://", "://${URLEncoder.encode(BuildConfig.FTP_USERNAME, "UTF-8")}:${URLEncoder.encode(BuildConfig.FTP_PASSWORD, "UTF-8")}@") +
            ":${BuildConfig.FTP_PORT}$path;type=i",
    ).openStream()

    /**
     * getElementsByTagName matches descendants at any depth, not only direct children.
     */
    private fun Element.children(tag: String) = getElementsByTagName(tag).let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }

    /**
     * A missing name or file attribute is read as an empty string.
     */
    private fun readCatalog() = open(BuildConfig.FTP_APPS_CATALOG_PATH)
        .use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
        .children("app").map { app -> MobileApp(app.getAttribute("name"), app.children("version").map { AppVersion(it.getAttribute("name"), it.getAttribute("file")) }) }

    private fun install(version: AppVersion) = inBackground({
        File(cacheDir, version.file).also { file -> open("${BuildConfig.FTP_BASE_PATH}/${version.file}").use { input -> file.outputStream().use { input.copyTo(it) } } }
    }) { file ->
        val uri = FileProvider.getUriForFile(this, "${BuildConfig.APPLICATION_ID}.fileprovider", file)
        // The read grant lets the installer open the cached file through the content URI.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Runs [read] off the main thread and hands its result to [show] on it; a failure is shown in a Toast. */
    private fun <T> inBackground(read: () -> T, show: (T) -> Unit) = Thread {
        val result = runCatching(read)
        runOnUiThread { result.fold(show) { Toast.makeText(this, it.message, Toast.LENGTH_LONG).show() } }
    }.start()
}

/*
 * Stateless helpers used across the app: reading this package's version code and name, comparing a
 * stored last-ad timestamp with now by half-day, building the recommended-app list with store URLs
 * chosen by StoreConfig.downloadStore, checking for a Wi-Fi or cellular network, and wrapping a
 * message in a Bundle. The helpers read the package manager, resources or system services through
 * the passed Context, except getLastAdTime, which reads SharedPreferencesHolder.
 */
package app.main

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.RecommendedApp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object AppUtils {

    /** バージョンコードを取得 */
    fun getVersionCode(context: Context): Long {
        return context.packageManager.run {
            // API 33 replaced the int-flags overload with PackageInfoFlags; both calls pass no
            // flags, so only the basic package data is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                getPackageInfo(context.packageName, 0)
            }
        }.run {
            // longVersionCode exists from API 28 and also includes the major version bits; older
            // devices expose only the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                longVersionCode
            } else {
                @Suppress("DEPRECATION")
                versionCode.toLong()
            }
        }
    }

    /** バージョンネームを取得 */
    fun getVersionName(context: Context): String {
        // The !! turns a package without a versionName into a NullPointerException rather than a
        // null result.
        return context.packageManager.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                getPackageInfo(context.packageName, 0)
            }
        }.versionName!!
    }

    fun getLastAdTime(): LocalDateTime? {
        // -1 means no timestamp is stored; it matches the default passed to getLong.
        var datetime = -1L
        // This one reading of now is used for both the date check and the half-day check, so they
        // see the same instant.
        var mTodoFrontAdDatetime = LocalDateTime.now()
        // Any failure while reading preferences leaves datetime at -1, which leads to the branch
        // that returns now.
        try {
            val sp = SharedPreferencesHolder.sharedPreferences
            datetime = sp.getLong("TODO_FRONT_AD_DATETIME", -1)
        } catch (e : java.lang.Exception){}

        // The stored long is a yyyyMMddHHmmss number parsed from its decimal text, so a value
        // ending in 093000 reads as 09:30:00; if nothing is stored or the stored day is not today,
        // now is returned at once.
        if( datetime == -1L ||
            LocalDateTime.parse(datetime.toString(), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                .toLocalDate() != mTodoFrontAdDatetime.toLocalDate()) {
            return mTodoFrontAdDatetime
        }

        // 設定済みで、laDateの日付が当日であれば、時刻をチェックする
        val lastAdTime = LocalDateTime.parse(datetime.toString(), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        // 111 and 222 only label the morning (hours 0–11) and the afternoon (12–23). For example,
        // a last ad at 09:30 and now at 14:00 give 111 and 222, so now is returned, while 09:30
        // and 11:59 both give 111 and yield null.
        val lastAdTimeRange = if(lastAdTime.hour >= 12) 222 else 111
        val nowTimeRange = if(mTodoFrontAdDatetime.hour >= 12) 222 else 111

        if(lastAdTimeRange == nowTimeRange) {
            // 同じ時間帯であればnull
            return null
        }
        return mTodoFrontAdDatetime
    }


    fun getRecommendedApps(context: Context): ArrayList<RecommendedApp> {
        // Builds one RecommendedApp per AppEntry, in declaration order, and resolves the strings
        // in the Context's current locale.
        return AppEntry.entries.map { entry ->
            RecommendedApp(
                iconId = entry.iconRes,
                name = context.getString(entry.titleRes),
                guide = context.getString(entry.descriptionRes),
                url = getStoreUrl(context, entry, StoreConfig.downloadStore)
            )
        } as ArrayList<RecommendedApp>
    }

    /**
     * 対象のアプリに対応するダウンロード先のストアのURLを返す
     * ストアのベースURLにアプリごとのキーを付与して返す
     */
    fun getStoreUrl(context: Context, appEntry: AppEntry, downloadStore: DownloadStore): String {
        // Each store fills its URL resource with a single id. ONE_STORE uses the package id
        // resource, the others the package name; DEVELOPER builds the Play Store URL.
        return when (downloadStore) {
            DownloadStore.ONE_STORE -> {
                // Each inner when is exhaustive over AppEntry, so a new entry needs a branch here
                // and in every store case below.
                val appIdRes = when(appEntry) {
                    AppEntry.APP1 -> R.string.my_app1_package_id
                    AppEntry.APP2 -> R.string.my_app2_package_id
                    AppEntry.APP3 -> R.string.my_app3_package_id
                }
                val appId = context.getString(appIdRes)
                // getString with an argument fills the URL template's placeholder with appId.
                context.getString(R.string.one_store_url, appId)
            }

            DownloadStore.PLAY_STORE -> {
                val appNameRes = when(appEntry) {
                    AppEntry.APP1 -> R.string.my_app1_package_name
                    AppEntry.APP2 -> R.string.my_app2_package_name
                    AppEntry.APP3 -> R.string.my_app3_package_name
                }
                val appName = context.getString(appNameRes)
                context.getString(R.string.play_store_url, appName)
            }

            DownloadStore.GALAXY_STORE -> {
                val appNameRes = when(appEntry) {
                    AppEntry.APP1 -> R.string.my_app1_package_name
                    AppEntry.APP2 -> R.string.my_app2_package_name
                    AppEntry.APP3 -> R.string.my_app3_package_name
                }
                val appName = context.getString(appNameRes)
                context.getString(R.string.galaxy_store_url, appName)
            }

            DownloadStore.DEVELOPER -> {
                val appNameRes = when(appEntry) {
                    AppEntry.APP1 -> R.string.my_app1_package_name
                    AppEntry.APP2 -> R.string.my_app2_package_name
                    AppEntry.APP3 -> R.string.my_app3_package_name
                }
                val appName = context.getString(appNameRes)
                context.getString(R.string.play_store_url, appName)
            }
        }
    }

    /**
     * Returns true only when an active network exists and it runs over Wi-Fi or cellular; other
     * transports such as Ethernet give false, and whether the internet is actually reachable is
     * not checked.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetwork is null when no default network is up.
        val network = connectivityManager.activeNetwork ?: return false

        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    }

    /**
     * Anyone reading this Bundle must fetch the text with the same "MESSAGE" key.
     */
    fun createMessageBundle(message: String): Bundle {
        val bundle = Bundle()
        bundle.putString("MESSAGE", message)
        return bundle
    }

    /** The seven days, Monday first; callers sort them from the START_DAY setting. */
    object WeekDays {
        /**
         * DayOfWeek.value runs from 1 for Monday to 7 for Sunday, and the day comparators order by
         * that value.
         */
        val DAYS: List<java.time.DayOfWeek> = java.time.DayOfWeek.entries
    }
}

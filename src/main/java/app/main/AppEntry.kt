package app.main

import com.garnetix.app.android.highlighttodo.R

/**
 * The maker's other apps that the app recommends, with their icon, title and description.
 */
enum class AppEntry(val iconRes: Int, val titleRes: Int, val descriptionRes: Int) {
    APP1(R.drawable.ic_my_app1, R.string.my_app1_title, R.string.my_app1_description),
    APP2(R.drawable.ic_my_app2, R.string.my_app2_title, R.string.my_app2_description),
    APP3(R.drawable.ic_my_app3, R.string.my_app3_title, R.string.my_app3_description)
}

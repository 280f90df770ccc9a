/*
 * Exposes as LiveData whether a screen password is stored in the master preferences; the nested
 * factory lets ViewModelProvider build the view model.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garnetix.app.android.highlighttodo.util.MasterPreference

class PasswordViewModel(application: Application) : ViewModel() {

    val hasPassword: MutableLiveData<Boolean> by lazy {
        // The preference is read once, on first access. Any exception while reading, including a
        // null value failing !!, counts as no password.
        val flag = try {
            MasterPreference.masterPref.getString("SCREEN_PASSWORD", "")!!
        }
        catch (exception: Exception) {
            ""
        }

        return@lazy MutableLiveData(flag != "")
    }

    class PasswordFactory(private val application: Application) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PasswordViewModel(application) as T
        }
    }
}

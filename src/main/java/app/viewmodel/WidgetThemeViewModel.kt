/*
 * Backs the widget theme screen: construction opens or reuses the shared Room WidgetDB, hands its
 * DAO to a WidgetRepositoryHolder, and exposes the stored theme names as LiveData from that DAO.
 * saveWidgetTheme inserts a new theme with the caller's name off the main thread.
 */
package app.viewmodel

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.garnetix.app.android.highlighttodo.db.WidgetDB
import com.garnetix.app.android.highlighttodo.db.WidgetTheme
import app.db.repository.InsertWidgetThemeContinuation
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector
import app.db.repository.WidgetRepositoryHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class WidgetThemeViewModel(
    application: Application
) :ViewModel(){

    val repository = WidgetRepositoryHolder()

    val saving by lazy{
        MutableLiveData<String>()
    }

    val status by lazy{
        MutableLiveData<List<WidgetThemeSelector>>()
    }


    init {
        // Shared database instance, created on first use
        val db = synchronized(WidgetDB.lock) {
            if (WidgetDB.instance == null) {
                WidgetDB.instance = Room.databaseBuilder(
                    application.applicationContext,
                    WidgetDB::class.java,
                    "widget.db"
                ).build()
            }
            WidgetDB.instance
        }
        // Must come before themeNames, whose initializer runs after this init block in declaration
        // order and reads repository.dao.
        repository.dao  = db!!.dao()
    }

    val themeNames: LiveData<List<String>> = repository.dao.getColors()

    class WidgetThemeViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WidgetThemeViewModel(application) as T
        }
    }

    suspend fun saveWidgetTheme(name:String){
        // The timestamp has 14 digits, so toLong fits, and numeric order follows time order.
        val time = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        withContext(Dispatchers.IO){
            // Each save stores a white theme with id 0 and this timestamp.
            InsertWidgetThemeContinuation(repository,
                WidgetTheme(0, name, Color.WHITE, time.toLong())
            ).invoke()
        }

    }

}

package app.main

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import app.ui.handlers.DialogHostActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.garnetix.app.android.highlighttodo.util.MyFirebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyAuth {
    interface AuthListener {
        fun onSuccess()
        fun onFailure(task: Task<AuthResult>?)
    }

    interface DeleteAccountListener {
          fun onDeleteSuccess()
          fun onDeleteFailure(task: Task<Void>?)
          fun onNoUser()
    }

    /**
     * One lazily created instance is shared across the app.
     */
    companion object { val instance: MyAuth by lazy { MyAuth() } }

    private val auth: FirebaseAuth by lazy { Firebase.auth }

    /**
     * Clears saved credentials on the IO dispatcher, then overwrites the stored account with a
     * default-constructed GoogleAccount.
     */
    public suspend fun googleLogout(context: DialogHostActivity) {
    withContext(Dispatchers.IO) {
        CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest())
    }
    // commit() writes synchronously, so the preference is stored before this function returns.
    Gson().let {
        MasterPreference.masterPref.edit().apply {
            putString("GOOGLE_ACCOUNT", it.toJson(MyFirebase.GoogleAccount()))
        }.commit()
    }
}
    /**
     * Null when nobody is signed in.
     */
    public val currentUser2: FirebaseUser?
      get() = auth.currentUser

    public fun signInWithEmail(email: String, pw: String, listener: AuthListener) {
        // The result reaches listener asynchronously, after this call returns.
        auth.signInWithEmailAndPassword(email, pw)
            .addOnCompleteListener(AuthResultCompleteListener(listener))
    }

    public fun deleteAccount(listener: DeleteAccountListener) {
        // With no signed-in user nothing is deleted, and onNoUser is called instead.
        auth.currentUser?.delete()?.addOnCompleteListener { task ->
            if (task.isSuccessful) listener.onDeleteSuccess() else listener.onDeleteFailure(task)
        } ?: listener.onNoUser()
    }
}

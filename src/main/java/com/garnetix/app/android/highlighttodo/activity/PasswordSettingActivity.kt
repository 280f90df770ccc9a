/*
 * Password-setting screen that shows the email of the stored Google account and takes the new
 * password twice. If the two entries differ, a confirm dialog shows the failure message and
 * nothing else happens. If they match, a PasswordSettingCoroutine runs in lifecycleScope with the
 * first entry. Dialog results come back through onMessageResult: ACTION 4554 closes the screen,
 * and 5979 closes it with result 6342.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import app.binding.ActivityPasswordSettingBinding
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.PasswordSettingCoroutine
import kotlinx.coroutines.launch

class PasswordSettingActivity : DialogHostActivity() {
	private val binding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_password_setting, null, false)
		// Fails the way a generated view binding does when a required view is absent
		fun <T : View> required(id: Int): T = view.findViewById(id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		// The barrier and the title are only checked for presence and are not passed to the
		// binding.
		required<Barrier>(R.id.barrier_title)
		val btnPwSetting = required<Button>(R.id.btn_pw_setting)
		val et1 = required<EditText>(R.id.et_pw1)
		val et2 = required<EditText>(R.id.et_pw2)
		val ivBack = required<ImageView>(R.id.iv_back)
		val tvEmail = required<TextView>(R.id.tv_email)
		required<TextView>(R.id.tv_title)
		ActivityPasswordSettingBinding(view as ConstraintLayout, btnPwSetting, et1, et2, ivBack, tvEmail)
	}
	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.root)
		window.navigationBarColor = ContextCompat.getColor(this, R.color.colorIcon)
		applyCloseTransition()
		binding.tvEmail.text = MasterPreference.loadGoogleAccount().email
		with(binding) {
			ivBack.setOnClickListener {
				setResult(Activity.RESULT_OK)
				finish()
			}
			btnPwSetting.setOnClickListener {
				// Compares plain text. Two empty fields count as equal, so they pass on to the
				// coroutine.
				if (et1.text.toString() != et2.text.toString()) {
					showConfirmDialog(Bundle().apply { putString("MESSAGE", getString(R.string.pw_setting_failure_msg)) })
					return@setOnClickListener
				}
				// The text is read at click time. The coroutine is cancelled with lifecycleScope
				// once the activity is destroyed.
				lifecycleScope.launch { PasswordSettingCoroutine(this@PasswordSettingActivity, et1.text.toString()).run(this) }
			}
		}
	}
	companion object {
		const val DEFAULT_VALUE = 0
	}
	override fun onMessageResult(bundle: Bundle) {
		super.onMessageResult(bundle)
		// A bundle without ACTION yields 0 and matches neither case.
		when(bundle.getInt("ACTION")) {
			4554 -> finish()
			5979 -> {
				setResult(6342)
				finish()
			}
		}
	}
}

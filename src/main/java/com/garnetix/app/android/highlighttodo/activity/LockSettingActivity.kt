package com.garnetix.app.android.highlighttodo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.garnetix.app.android.highlighttodo.R
import app.binding.ActivityLockSettingBinding
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.LockSwitchListener
import app.viewmodel.PasswordViewModel
import com.garnetix.app.android.highlighttodo.util.MasterPreference

class LockSettingActivity : DialogHostActivity() {
	val binding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_lock_setting, null, false)
		// Fails the way a generated view binding does when a required view is absent
		fun <T : View> required(id: Int): T = view.findViewById(id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		val clyScreenLock = required<ConstraintLayout>(R.id.cly_screen_lock)
		val ivBack = required<ImageView>(R.id.iv_back)
		val ivScreenSwitch = required<ImageView>(R.id.iv_screen_switch)
		val llySubLock = required<LinearLayout>(R.id.lly_sub_lock)
		required<TextView>(R.id.tv_password_change)
		// The layout root must be a LinearLayout; any other root makes this cast throw
		// ClassCastException.
		ActivityLockSettingBinding(view as LinearLayout, clyScreenLock, ivBack, ivScreenSwitch, llySubLock)
	}
	private val viewModel: PasswordViewModel by lazy {
		ViewModelProvider(this@LockSettingActivity, PasswordViewModel.PasswordFactory(this@LockSettingActivity.application)).get(PasswordViewModel::class.java)
	}
	/**
	 * Registered as a property initializer because registration has to happen before the activity
	 * is started. Result 3354 carries the new PIN, which is stored and turns the lock on.
	 */
	val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == 3354) {
			MasterPreference.masterPref.edit().putString("SCREEN_PASSWORD", it.data?.getStringExtra("SCREEN_PASSWORD")).apply()
			viewModel.hasPassword.value = true
		}
	}
	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setContentView(binding.root)
		viewModel.hasPassword.observe(this, LockSwitchListener(this))
		with(binding) {
			ivBack.setOnClickListener{
				// Leaving via back always reports RESULT_OK.
				setResult(Activity.RESULT_OK)
				finish()
			}
			clyScreenLock.setOnClickListener{
				// Only a stored true turns the lock off in place (the PIN is removed); false or a
				// not yet loaded null opens PIN setup instead.
				if(viewModel.hasPassword.value == true) {
					MasterPreference.masterPref.edit().remove("SCREEN_PASSWORD").apply()
					viewModel.hasPassword.value = false
				} else{
					val intent = Intent(this@LockSettingActivity, ScreenPasswordSettingActivity::class.java)
					resultLauncher.launch(intent)
				}
			}
			lockSettingLayout.setOnClickListener(ActionClickListener(this@LockSettingActivity, 2))
		}
	}
	companion object {
		const val DEFAULT_VALUE = 0
	}
}

/*
 * Shows a numeric keypad lock screen built from the activity_lock layout, and fails fast if a
 * required view is missing. init sets the content view, ties the view model's colors to a
 * LockPatternStateUpdater and adds a LockBackPressCallback. It also gives each digit key and
 * backspace a click listener, picked by listener type plus an index. init runs from onCreate and
 * again from onConfigurationChanged. onStart pushes an empty colors array every time the activity
 * starts.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garnetix.app.android.highlighttodo.R
import app.binding.ActivityLockBinding
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.LockBackPressCallback
import app.ui.handlers.LockButtonClickListener
import app.ui.handlers.LockButtonClickListener2
import app.ui.handlers.LockDurationClickListener
import app.ui.handlers.LockPatternStateUpdater
import app.viewmodel.PickedColorsViewModel

class LockActivity : DialogHostActivity() {
	/**
	 * Inflated once per activity instance with no parent, so every later init call reuses the same
	 * root and views.
	 */
	val binding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_lock, null, false)
		// Fails the way a generated view binding does when a required view is absent
		fun <T : View> required(id: Int): T = view.findViewById(id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		val ivPw1 = required<ImageView>(R.id.iv_pw1)
		val ivPw2 = required<ImageView>(R.id.iv_pw2)
		val ivPw3 = required<ImageView>(R.id.iv_pw3)
		val ivPw4 = required<ImageView>(R.id.iv_pw4)
		val llyBackspace = required<LinearLayout>(R.id.lly_backspace)
		// lly_input and lly_keypad skip the required check, so a layout without them still
		// inflates without error.
		view.findViewById<LinearLayout>(R.id.lly_input)
		view.findViewById<LinearLayout>(R.id.lly_keypad)
		// These are looked up only so a missing view fails here; they are not passed to the
		// binding.
		required<LinearLayout>(R.id.lly_line1)
		required<LinearLayout>(R.id.lly_line2)
		required<LinearLayout>(R.id.lly_line3)
		required<LinearLayout>(R.id.lly_line4)
		required<LinearLayout>(R.id.lly_password)
		required<TextView>(R.id.tv_empty)
		val tvGuide = required<TextView>(R.id.tv_guide)
		val tvNumber0 = required<TextView>(R.id.tv_number0)
		val tvNumber1 = required<TextView>(R.id.tv_number1)
		val tvNumber2 = required<TextView>(R.id.tv_number2)
		val tvNumber3 = required<TextView>(R.id.tv_number3)
		val tvNumber4 = required<TextView>(R.id.tv_number4)
		val tvNumber5 = required<TextView>(R.id.tv_number5)
		val tvNumber6 = required<TextView>(R.id.tv_number6)
		val tvNumber7 = required<TextView>(R.id.tv_number7)
		val tvNumber8 = required<TextView>(R.id.tv_number8)
		val tvNumber9 = required<TextView>(R.id.tv_number9)
		// Only the views passed here can be reached through binding; the rest are found above only
		// to check that they exist.
		ActivityLockBinding(
			view, ivPw1, ivPw2, ivPw3, ivPw4, llyBackspace, tvGuide,
			tvNumber0, tvNumber1, tvNumber2, tvNumber3, tvNumber4,
			tvNumber5, tvNumber6, tvNumber7, tvNumber8, tvNumber9
		)
	}
	/**
	 * The factory receives the application. Because ViewModelProvider is scoped to this activity,
	 * the same instance survives recreation of the activity.
	 */
	val viewModel: PickedColorsViewModel by lazy {
		ViewModelProvider(this, PickedColorsViewModel.PickedColorsFactory(this.application)).get(PickedColorsViewModel::class.java)
	}
	fun init() {
		setContentView(binding.root)
		// Each new colors value, including the empty array set in onStart, is delivered to this
		// updater while the activity is at least started.
		viewModel.colors.observe(this, LockPatternStateUpdater(this))
		// The callback is tied to this lifecycle, so it only takes back presses while the activity
		// is started.
		onBackPressedDispatcher.addCallback(this, LockBackPressCallback(this))
		with(binding) {
			// Keys are spread over three listener types, each with an index 0 to 3; the pair
			// identifies the key, e.g. key 5 is LockDurationClickListener with 1.
			tvNumber1.setOnClickListener(LockButtonClickListener(this@LockActivity, 0))
			tvNumber2.setOnClickListener(LockDurationClickListener(this@LockActivity, 0))
			tvNumber3.setOnClickListener(LockButtonClickListener(this@LockActivity, 1))
			tvNumber4.setOnClickListener(LockButtonClickListener2(this@LockActivity, 1))
			tvNumber5.setOnClickListener(LockDurationClickListener(this@LockActivity, 1))
			tvNumber6.setOnClickListener(LockButtonClickListener(this@LockActivity, 2))
			tvNumber7.setOnClickListener(LockButtonClickListener2(this@LockActivity, 2))
			tvNumber8.setOnClickListener(LockDurationClickListener(this@LockActivity, 2))
			tvNumber9.setOnClickListener(LockButtonClickListener(this@LockActivity, 3))
			tvNumber0.setOnClickListener(LockButtonClickListener2(this@LockActivity, 3))
			// Backspace takes the one LockButtonClickListener2 index, 0, that no digit uses.
			llyBackspace.setOnClickListener(LockButtonClickListener2(this@LockActivity, 0))
		}
	}
	companion object {
		const val DEFAULT_VALUE = 0
	}
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Sets the existing binding root again and re-registers the observer, back callback and
		// listeners for the new configuration.
		init()
	}
	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		init()
	}
	override fun onStart() {
		super.onStart()
		// Runs on every start, including a return from the background, so the observer registered
		// in init receives an empty array first.
		viewModel.colors.value = intArrayOf()
	}
}

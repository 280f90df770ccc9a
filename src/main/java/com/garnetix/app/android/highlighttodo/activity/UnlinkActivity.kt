/*
 * Shows a password form for unlinking and passes the entered password to UnlinkCoroutine2.
 * onCreate inflates the layout through the lazy binding, makes the back icon finish the activity
 * and gives the submit button an ActionClickListener. After that the DialogHostActivity callbacks
 * drive the flow: onPosClicked with ACTION 3234 launches the unlink coroutine, and onMessageResult
 * with ACTION 5979 returns result code 6342 and closes the activity.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.UnlinkCoroutine2

import com.garnetix.app.android.highlighttodo.R

import app.binding.FormAltBinding

import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import android.view.View
import androidx.core.content.ContextCompat

class UnlinkActivity : DialogHostActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Built on first access, which onCreate triggers through setContentView. missingId moves
	 * forward before each lookup, so the thrown message names the first absent view.
	 * barrier_title, tv_guide and tv_title are only checked and are not kept in FormAltBinding.
	 */
	val binding: FormAltBinding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_unlink, null, false)
		// 必須ビューを順に探し、見つからない場合はそのIDを報告する。
		var missingId = R.id.barrier_title
		if (ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier? != null) {
			missingId = R.id.btn_unlink
			val submitButton = ViewBindings.findChildViewById<View>(view, R.id.btn_unlink) as Button?
			if (submitButton != null) {
				missingId = R.id.et_pw
				val editText = ViewBindings.findChildViewById<View>(view, R.id.et_pw) as EditText?
				if (editText != null) {
					missingId = R.id.iv_back
					val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
					if (imageView != null) {
						missingId = R.id.tv_guide
						if (ViewBindings.findChildViewById<View>(view, R.id.tv_guide) as TextView? != null) {
							missingId = R.id.tv_title
							if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
								return@lazy FormAltBinding(view as ConstraintLayout, submitButton, editText, imageView)
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(binding.root)

		this.window.navigationBarColor = ContextCompat.getColor(this, R.color.colorIcon)

		binding.imageView.setOnClickListener {
			finish()
		}
		// Checks the password field (not blank, 6 characters), then asks with ACTION 3234 and the
		// password, which onPosClicked answers.
		binding.submitButton.setOnClickListener(ActionClickListener(this, 9))
	}

	override fun onPosClicked(bundle: Bundle) {
		super.onPosClicked(bundle)
		when (bundle.getInt("ACTION")) {
			3234 -> {
				// The double bang throws NullPointerException if the bundle carries no PASSWORD
				// string.
				val password = bundle.getString("PASSWORD")!!
				// lifecycleScope cancels this coroutine when the activity is destroyed.
				lifecycleScope.launch(block = UnlinkCoroutine2(this@UnlinkActivity, password).scope)
			}
			else -> { }
		}
	}

	override fun onMessageResult(bundle: Bundle) {
		super.onMessageResult(bundle)
		when (bundle.getInt("ACTION")) {
			5979 -> {
				// The activity that started this one receives 6342 as the result code.
				setResult(6342)
				finish()
			}
			else -> { }
		}
	}

}

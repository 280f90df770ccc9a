package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.a0_2
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.ui.handlers.DialogHostActivity
import base.UnlinkCoroutine

import com.garnetix.app.android.highlighttodo.R

import databinding.UnlinkBinding

import kotlinx.coroutines.launch

class UnlinkActivity : DialogHostActivity() {

	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Built on first access. Each required view is checked in order, and missingId is advanced
	 * before each lookup, so the exception names the first view that is absent.
	 */
	private val binding: UnlinkBinding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_unlink, null, false)
		// 必須ビューを順に探し、見つからない場合はそのIDを報告する。
		var missingId = R.id.barrier_title
		if (a0_2.p(R.id.barrier_title, view) as Barrier? != null) {
			missingId = R.id.btn_unlink
			val submitButton = a0_2.p(R.id.btn_unlink, view) as Button?
			if (submitButton != null) {
				missingId = R.id.et_pw
				val editText = a0_2.p(R.id.et_pw, view) as EditText?
				if (editText != null) {
					missingId = R.id.iv_back
					val imageView = a0_2.p(R.id.iv_back, view) as ImageView?
					if (imageView != null) {
						missingId = R.id.tv_guide
						if (a0_2.p(R.id.tv_guide, view) as TextView? != null) {
							missingId = R.id.tv_title
							if (a0_2.p(R.id.tv_title, view) as TextView? != null) {
								return@lazy UnlinkBinding(view as ConstraintLayout, submitButton, editText, imageView)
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

		this.window.navigationBarColor = l0.a_2.getColor(this, R.color.colorIcon)

		binding.imageView.setOnClickListener {
			finish()
		}
		binding.submitButton.setOnClickListener {
			// シークレットコードを入力してもらう。
			val bundle = Bundle()
			// 3234 tags this request. onPasswordAction only acts on the same value, so the two
			// must change together.
			bundle.putInt("ACTION", 3234)
			bundle.putString(
				"MESSAGE",
				getString(R.string.password_instruction)
			)
			showPasswordDialog(bundle)
		}
	}

	override fun onPasswordAction(bundle: Bundle) {
		super.onPasswordAction(bundle)
		when (bundle.getInt("ACTION")) {
			3234 -> {
				// A 3234 result without "PASSWORD" throws here instead of starting the coroutine.
				val password = bundle.getString("PASSWORD")!!
				lifecycleScope.launch {
					UnlinkCoroutine(
						this@UnlinkActivity,
						password,
					)
				}
			}
			else -> { }
		}
	}

	override fun onMessageResult(bundle: Bundle) {
		super.onMessageResult(bundle)
		when (bundle.getInt("ACTION")) {
			5979 -> {
				// A message result tagged 5979 hands 6342 back to the caller and closes this
				// screen.
				setResult(6342)
				finish()
			}
			else -> { }
		}
	}

}

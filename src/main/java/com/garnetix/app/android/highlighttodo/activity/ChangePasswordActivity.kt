package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.a0_2
import app.binding.ChangePasswordBinding
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.DialogHostActivity
import com.google.android.material.datepicker.d_2
import com.garnetix.app.android.highlighttodo.R

class ChangePasswordActivity : DialogHostActivity() {

    val binding: ChangePasswordBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        // Required child views are looked up in order; the first missing one aborts the binding
        var id = R.id.btn_change
        run {
            val btnChange = a0_2.p(id, view) as Button? ?: return@run
            id = R.id.et_old_pw
            val etOldPw = a0_2.p(id, view) as EditText? ?: return@run
            id = R.id.et_pw1
            val etPw1 = a0_2.p(id, view) as EditText? ?: return@run
            id = R.id.et_pw2
            val etPw2 = a0_2.p(id, view) as EditText? ?: return@run
            id = R.id.iv_back
            val ivBack = a0_2.p(id, view) as ImageView? ?: return@run
            id = R.id.tv_guide
            // tv_guide and tv_warning are checked for presence but are not kept in the binding.
            a0_2.p(id, view) as TextView? ?: return@run
            id = R.id.tv_warning
            a0_2.p(id, view) as TextView? ?: return@run
            return@lazy ChangePasswordBinding(view as LinearLayout, btnChange, etOldPw, etPw1, etPw2, ivBack)
        }
        // Reaching this line means a lookup returned null, and id names the view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 3))
        binding.btnChange.setOnClickListener(d_2(this, 6))
    }

    override fun onMessageResult(bundle: Bundle) {
        super.onMessageResult(bundle)

        when (bundle.getInt("ACTION")) {
            5648 -> {
                // The action code is passed back as the result code before closing.
                setResult(5648)
                finish()
            }
            // Closes without setting a result, so the caller receives whatever result was set
            // earlier. Any other ACTION value is handled only by super.
            4554 -> {
                finish()
            }
        }
    }
}

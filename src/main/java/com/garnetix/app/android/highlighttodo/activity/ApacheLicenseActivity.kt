/*
 * Shows the bundled Apache license text, with a close icon that finishes the activity. onCreate
 * inflates the layout through the lazy binding, reads the raw license resource into memory byte by
 * byte, decodes it as MS949 and places it in the text view.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import app.binding.RowBinding

import app.ui.handlers.DialogHostActivity

import com.garnetix.app.android.highlighttodo.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import androidx.viewbinding.ViewBindings
import android.view.View

class ApacheLicenseActivity: DialogHostActivity() {
    // Inflates the layout and fails with the name of the first required view that is missing
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_apache_license, null, false)
        // id is reassigned before each lookup, so the exception below names the view whose lookup
        // returned null.
        var id = R.id.iv_close
        val iconView = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView?
        if (iconView != null) {
            id = R.id.tv_contents
            val labelView = ViewBindings.findChildViewById<View>(view, R.id.tv_contents) as TextView?
            if (labelView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return@lazy RowBinding(view as LinearLayout, iconView, labelView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val stream = resources.openRawResource(R.raw.apache_license)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            // read() returns one byte as 0..255, or -1 at the end of the stream, so the loop stops
            // only at -1.
            var i = stream.read()
            while (i != -1) {
                byteArrayOutputStream.write(i)
                i = stream.read()
            }
            binding.labelView.text = String(byteArrayOutputStream.toByteArray(), charset("MS949"))
            stream.close()
        } catch (ioe: IOException) {
            Log.e("ioException", ioe.toString())
            ioe.printStackTrace()
        }
        // This listener is set after the try/catch, so the screen can still be closed when reading
        // fails.
        binding.iconView.setOnClickListener {
            finish()
        }
    }
}

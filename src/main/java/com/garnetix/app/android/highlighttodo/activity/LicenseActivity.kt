/*
 * Shows a fixed list of open-source libraries and their source locations as a vertical list with
 * dividers, and closes when the back icon is tapped. The binding inflates the layout on first
 * read. Reading the adapter wires up the RecyclerView, so onCreate sets the content view before it
 * submits the list.
 */
package com.garnetix.app.android.highlighttodo.activity

import app.adapter.LicenseAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.License
import app.main.DividerDecoration
import app.ui.handlers.DialogHostActivity

class LicenseActivity : DialogHostActivity() {

    private val binding: ListBinding by lazy {
        // Inflated without a parent. The root must be a LinearLayout, or the cast below throws
        // ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.activity_license, null, false)

        // Finds a required child view; a missing one fails with its resource name.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageView = requireChild(R.id.iv_back) as ImageView
        val recyclerView = requireChild(R.id.rv_license) as RecyclerView

        return@lazy ListBinding(view as LinearLayout, imageView, recyclerView)
    }

    /**
     * The first read, in onCreate, gives the list a vertical layout manager, a fixed size and a
     * divider. The divider drawable must exist, or the !! throws.
     */
    private val adapter: LicenseAdapter  by lazy {
        val adapter = LicenseAdapter(this)

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // Tells the RecyclerView that adapter changes never alter its own size, so it skips
        // relayout for them.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(this, R.drawable.divider)!!))
        binding.recyclerView.adapter = adapter

        return@lazy adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Four entries, each with a name, a source location and true as the third argument. Their
        // order here is the order on screen.
        adapter.submitList(listOf(
                License("android-architecture-components", "https://github.com/firebase/firebase-android-sdk", true),
                License("gson", "https://github.com/google/gson", true),
                License("kotlin", "https://github.com/JetBrains/kotlin", true),
                License("material-components-android", "https://github.com/material-components/material-components-android", true)
        ))

        // The back icon only finishes the activity. No result is returned to the caller.
        binding.iconView.setOnClickListener { finish() }
    }
}

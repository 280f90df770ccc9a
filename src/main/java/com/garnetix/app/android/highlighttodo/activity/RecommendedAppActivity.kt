/*
 * Lists recommended apps in a vertical RecyclerView, one row per AppEntry, each with icon, title,
 * description and a store URL built for StoreConfig.downloadStore. setContentView in onCreate
 * creates the lazy binding, and the first touch of the lazy appAdapter wires the layout manager,
 * transparent divider and the adapter itself into binding.recyclerView before the list is
 * submitted. The back icon finishes the activity.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecommendedAppAdapter
import app.binding.ListRowAltBinding
import app.main.AppEntry
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.StoreConfig
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.OpenAppListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.RecommendedApp
import androidx.viewbinding.ViewBindings
import android.view.View

class RecommendedAppActivity : DialogHostActivity() {
    private val binding: ListRowAltBinding by lazy {
        // Inflate the layout and look up every view the binding requires
        val view = layoutInflater.inflate(R.layout.activity_recommended_app, null, false)
        // missingId names the view being looked up, so a layout that has iv_back but lacks rv_apps
        // fails with rv_apps in the message.
        var missingId = R.id.iv_back
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
        if (imageView != null) {
            missingId = R.id.rv_apps
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_apps) as RecyclerView?
            if (recyclerView != null) {
                return@lazy ListRowAltBinding(view as LinearLayout, imageView, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private val appAdapter: RecommendedAppAdapter by lazy {
        RecommendedAppAdapter(this, OpenAppListener(this)).apply {
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this@RecommendedAppActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Row spacing comes from this divider drawable; the !! throws if the resource resolves
            // to null.
            val decoration = DividerDecoration(ContextCompat.getDrawable(this@RecommendedAppActivity, R.drawable.divider_transparent)!!)
            with(binding.recyclerView) {
                setLayoutManager(layoutManager)
                // setHasFixedSize(true) tells the RecyclerView its own size does not depend on
                // adapter contents, so item changes need not relayout the list as a whole.
                setHasFixedSize(true)
                addItemDecoration(decoration)
                adapter = this@apply
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.iconView.setOnClickListener { finish() }

        // There is one row per AppEntry entry, in that order, each with a store link for
        // StoreConfig.downloadStore. The list is built once per onCreate.
        val list: List<RecommendedApp> = AppEntry.entries.map {
            // Titles and descriptions are resolved from resource ids while the list is built, so
            // they follow the current configuration's language.
            RecommendedApp(it.iconRes, getString(it.titleRes), getString(it.descriptionRes), AppUtils.getStoreUrl(this, it, StoreConfig.downloadStore))
        }
        appAdapter.submitList(list)
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

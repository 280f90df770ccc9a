package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.a0_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecommendedAppAdapter
import app.binding.ListRowAltBinding
import main.AppInfo
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.StoreConfig
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.OpenAppListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.RecommendedApp

class RecommendedAppActivity : DialogHostActivity() {
    private val binding: ListRowAltBinding by lazy {
        // Inflate the layout and look up every view the binding requires
        val view = layoutInflater.inflate(R.layout.activity_recommended_app, null, false)
        // The id is set before each lookup, so the error names the missing view.
        var missingId = R.id.iv_back
        val imageView = a0_2.p(R.id.iv_back, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.rv_apps
            val recyclerView = a0_2.p(R.id.rv_apps, view) as RecyclerView?
            if (recyclerView != null) {
                return@lazy ListRowAltBinding(view as LinearLayout, imageView, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Created on first access, which also attaches the layout manager, the divider and this
     * adapter to the list.
     */
    private val appAdapter: RecommendedAppAdapter by lazy {
        RecommendedAppAdapter(this, OpenAppListener(this)).apply {
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this@RecommendedAppActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Throws if the transparent divider drawable is missing.
            val decoration = DividerDecoration(ContextCompat.getDrawable(this@RecommendedAppActivity, R.drawable.divider_transparent)!!)
            with(binding.recyclerView) {
                setLayoutManager(layoutManager)
                // The list's size does not depend on its contents, so adapter updates skip a full
                // relayout of the RecyclerView.
                setHasFixedSize(true)
                addItemDecoration(decoration)
                adapter = this@apply
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.imageView.setOnClickListener(ClickDispatcher(this, 8))

        // There is one row per AppInfo.all entry, in that order, each with a store link for
        // StoreConfig.downloadStore. The list is built once per onCreate.
        val list: List<RecommendedApp> = AppInfo.all.map {
            RecommendedApp(it.id, getString(it.titleResId), getString(it.descriptionResId), AppUtils.getStoreUrl(this, it, StoreConfig.downloadStore))
        }
        appAdapter.submitList(list)
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

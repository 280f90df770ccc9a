/*
 * Shows a fixed list of six help entries, each a title string paired with its body string, in a
 * vertical RecyclerView with dividers. The binding is inflated lazily, and the adapter's lazy
 * initializer also configures binding.recyclerView, so first touching questionAdapter in onCreate
 * both creates the adapter and attaches it. The back icon gets an ActionClickListener rather than
 * a plain finish call.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.QuestionAdapter
import app.adapter.QuestionDiffCallback
import app.binding.ListRowBinding
import app.main.DividerDecoration
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.Question
import android.view.View

class QuestionActivity : DialogHostActivity() {
    private val binding: ListRowBinding by lazy {
        // Inflate the layout and look up every view the binding requires
        val view = layoutInflater.inflate(R.layout.activity_question, null, false)
        // missingId follows the lookup order, iv_back then rv_question, so the thrown message
        // names whichever view was missing first.
        var missingId = R.id.iv_back
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
        if (imageView != null) {
            missingId = R.id.rv_question
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_question) as RecyclerView?
            if (recyclerView != null) {
                return@lazy ListRowBinding(view as LinearLayout, imageView, recyclerView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Because this initializer runs once, the layout manager, divider and adapter are attached to
     * the RecyclerView only once per activity instance, however often questionAdapter is read.
     */
    private val questionAdapter: QuestionAdapter by lazy {
        QuestionAdapter(QuestionDiffCallback()).apply {
            val context = this@QuestionActivity
            val layoutManager: LinearLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The !! makes a missing divider drawable fail here with an exception rather than
            // passing null into the decoration.
            val decoration = DividerDecoration(ContextCompat.getDrawable(context, R.drawable.divider_contents)!!)
            with(binding.recyclerView) {
                setLayoutManager(layoutManager)
                addItemDecoration(decoration)
                adapter = this@apply
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // List order sets row order: title1 with guide1 comes first, through title6 with guide6
        // last, all resolved from the current resources.
        questionAdapter.submitList(listOf(
            Question(getString(R.string.help_guide_title1), getString(R.string.help_guide1)),
            Question(getString(R.string.help_guide_title2), getString(R.string.help_guide2)),
            Question(getString(R.string.help_guide_title3), getString(R.string.help_guide3)),
            Question(getString(R.string.help_guide_title4), getString(R.string.help_guide4)),
            Question(getString(R.string.help_guide_title5), getString(R.string.help_guide5)),
            Question(getString(R.string.help_guide_title6), getString(R.string.help_guide6))
        ))

        binding.iconView.setOnClickListener(ActionClickListener(this, 5))
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

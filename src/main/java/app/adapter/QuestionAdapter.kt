/*
 * Shows a numbered list of Question entries whose guide text opens and closes when the title is
 * tapped. onCreateViewHolder finds the guide layout, guide text and title, builds a
 * ListQuestionBinding and hands it to QuestionViewHolder, which sets the toggle. onBindViewHolder
 * writes the numbered title and the guide from currentList.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListQuestionBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.Question

/**
 * The diff callback is supplied by the caller rather than fixed here.
 */
class QuestionAdapter(callback: DiffUtil.ItemCallback<Question>) :
    ListAdapter<Question, QuestionAdapter.QuestionViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_question, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.lly_guide
        val guideLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_guide)
        if (guideLayout != null) {
            missingId = R.id.tv_guide
            val guideText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide)
            if (guideText != null) {
                missingId = R.id.tv_title
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (titleText != null) {
                    val binding = ListQuestionBinding(view as LinearLayout, guideLayout, guideText, titleText)
                    return QuestionViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Gives the same count as ListAdapter's own current list.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(viewHolder: QuestionViewHolder, position: Int) {
        val question: Question = currentList[position]
        // Numbering starts at 1: the entry at position 2 with title "Tea" shows "3. Tea".
        val title: String = (viewHolder.bindingAdapterPosition + 1).toString() + ". " + question.title
        viewHolder.titleText.text = title
        viewHolder.guideText.text = question.guide
    }

    inner class QuestionViewHolder(binding: ListQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleText: TextView = binding.tvTitle
        val guideText: TextView = binding.tvGuide
        val guideLayout: LinearLayout = binding.llyGuide

        init {
            // The open or closed state lives only in the view. onBindViewHolder never sets
            // guideLayout visibility, so a reused holder keeps the state it last had.
            titleText.setOnClickListener {
                guideLayout.visibility = if (guideLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}

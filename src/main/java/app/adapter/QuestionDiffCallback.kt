/*
 * Lets DiffUtil treat questions with equal titles as the same item, and as unchanged only when the
 * whole Question values are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.Question

class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {

    override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
        return oldItem.title == newItem.title
    }
}

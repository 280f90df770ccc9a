/*
 * Keeps the comment editor's counter label in step with the text, writing "<length> / 30" into the
 * dialog's binding after every edit.
 */
package dialog

import android.text.Editable
import android.text.TextWatcher

/**
 * Todo 코멘트 입력창 변경 동작 설정
 */
class CommentLengthWatcher(private val dialog: CommentEditorDialogFragment) : TextWatcher
{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    {

    }

    override fun afterTextChanged(s: Editable?)
    {
        // A null Editable counts as 0, giving "0 / 30".
        val start = s?.length ?: 0

        dialog.binding.titleView.text = "$start / 30"
    }
}

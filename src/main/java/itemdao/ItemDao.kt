/*
 * Declares one suspending read of all Highlighter rows, implemented by ItemDaoImpl.
 */
package itemdao

import com.garnetix.app.android.highlighttodo.olddb.Highlighter

interface ItemDao {
    suspend fun getHighlighters(): List<Highlighter>
}

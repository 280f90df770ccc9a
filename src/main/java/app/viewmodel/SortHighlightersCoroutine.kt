/*
 * Renumbers the highlighters' seq as 1..n in list order and writes only those whose seq changed,
 * through UpdateHighlighters on the IO dispatcher.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import app.db.repository.UpdateHighlighters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SortHighlightersCoroutine(
    private val  highlighters: List<FreeHighlighter>,
    private val  vm:HighlighterViewModel
){

    suspend operator fun invoke(){
        //ソート処理 n,oと現在のリストで差分があるかチェック
        val n = mutableMapOf<Long,Int>()
        // Numbering starts at 1, not 0.
        var order = 1
        highlighters.forEach(){ highlighter ->
            n[highlighter.id] = highlighter.seq }

        //変更かけてみて変更内容確認、変更前のseqと現在のリストのindexが一致するものは変更不要

        val o = highlighters.map {
            highlighter ->
            run{
                val t = order
                order++
                highlighter.copy(
                    seq = t
                )
            }
        }
        // Example: seqs [1, 3, 2] become [1, 2, 3], so only the last two are updated; an unchanged
        // order passes an empty list.
        val updates = o.filter { highlighter ->
            highlighter.seq != n[highlighter.id]
        }
        withContext(Dispatchers.IO){
            UpdateHighlighters(vm.repository,updates).invoke()
        }
    }


}

/*
 * Builds a c7.l_2 from the snapshot's state between lock.a() and lock.c(null), then hands it to
 * PageFetcherSnapshot.a with LoadType.APPEND. The finally unlocks even if building throws, and the
 * final call runs after the lock is released.
 */
package paging

import androidx.paging.LoadType
import androidx.paging.PageFetcherSnapshot

class ConsumeAppendHintsCoroutine(
    val owner: PageFetcherSnapshot<Any, Any>
) {

    suspend operator fun invoke() {
        val snapshot = owner
        val stateHolder = snapshot.l
        val lock = stateHolder.a
        lock.a()
        val hints: c7.l_2
        try {
            val pageFetcherSnapshotState = stateHolder.b
            hints = c7.l_2(
                m2.d1_2(pageFetcherSnapshotState, null),
                e6.l_2.i(pageFetcherSnapshotState.j)
            )
        } finally {
            lock.c(null)
        }
        PageFetcherSnapshot.a(snapshot, hints, LoadType.APPEND)
    }
}

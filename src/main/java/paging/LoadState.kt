/*
 * Models a load state that carries only an endOfPaginationReached flag. NotLoading and Loading
 * compare and hash by that flag alone, and their companions hold shared instances.
 */
package paging

sealed class LoadState constructor(
    val endOfPaginationReached: Boolean
) {

    class NotLoading(
        endReached: Boolean
    ) : LoadState(endReached) {
        /**
         * Any NotLoading(true) equals endReached, and any NotLoading(false) equals notEndReached.
         */
        override fun equals(other: Any?): Boolean =
            other is NotLoading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"

        companion object {
            val notEndReached = NotLoading(false)
            val endReached = NotLoading(true)
        }
    }

    class Placeholder protected constructor() : LoadState(false)

    class Loading : LoadState(false) {
        /**
         * Loading always passes false, so all Loading objects are equal and share one hash.
         */
        override fun equals(other: Any?): Boolean =
            other is Loading && endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "Loading(endOfPaginationReached=$endOfPaginationReached)"

        companion object {
            val instance = Loading()
        }
    }
}

package widget

/**
 * 인덱스에 해당하는 항목의 첫 번째 값(Long)을 반환합니다.
 */
internal class IndexToIdMapper(private val dateTaskList: List<Pair<Long, List<String>>>) :
    Function1<Int, Long> {
    /**
     * Throws IndexOutOfBoundsException when the index is outside the list.
     */
    override fun invoke(p1: Int): Long {
        return dateTaskList[p1].first
    }
}

package app.ui.text

@JvmInline
value class TextAlign(val `value`: Int) {
    /**
     * Any value outside 1 to 5, such as TextAlign(0), prints as "Invalid" rather than failing.
     */
    override fun toString(): String = when (this) {
        Left -> "Left"
        Right -> "Right"
        Center -> "Center"
        Start -> "Start"
        End -> "End"
        else -> "Invalid"
    }

    /**
     * Instances compare by their Int, so TextAlign(3) equals Center.
     */
    companion object Alignment {
        /**
         * Align the text on the left edge of the container.
         */
        val Left: TextAlign = TextAlign(1)

        /**
         * Align the text on the right edge of the container.
         */
        val Right: TextAlign = TextAlign(2)

        /**
         * Align the text in the center of the container.
         */
        val Center: TextAlign = TextAlign(3)

        /**
         * Align the text on the leading edge of the container.
         */
        val Start: TextAlign = TextAlign(4)

        /**
         * Align the text on the trailing edge of the container.
         */
        val End: TextAlign = TextAlign(5)
    }
}

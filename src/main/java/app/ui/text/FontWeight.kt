/*
 * Wraps an Int font weight in an inline value class.
 */
package app.ui.text

@JvmInline
value class FontWeight(val `value`: Int)

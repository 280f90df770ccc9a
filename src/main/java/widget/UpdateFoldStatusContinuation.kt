/*
 * Groups a state value, a fold store, a step counter, a result and state bits.
 */
package widget

private class UpdateFoldStatusContinuation(
	var state: Any?,
	var foldStore: t1.c_2?,
	var step: Int,
	var result: Any?,
	var stateBits: Int,
)

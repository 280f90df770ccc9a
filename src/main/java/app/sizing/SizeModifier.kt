/*
 * Modifier element that only carries one ColorSpec, in a property named alignment.
 */
package app.sizing

import ui.Modifier2
import widget.color.ColorSpec

class SizeModifier(
    val alignment: ColorSpec,
) : Modifier2.Element {
}

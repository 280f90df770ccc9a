/*
 * Builders that chain size elements onto a Modifier2, using SizeModifier for wrapping and
 * FillSizeModifier for filling, each given an inherited, default or fractional ColorSpec; size
 * returns a bare element rather than extending a chain.
 */
package app.sizing

import ui.Modifier2
import widget.color.ColorSpec

fun Modifier2.fillMax(): Modifier2 {
    return wrapContent().then(
        FillSizeModifier(ColorSpec.InheritedColor),
    )
}

fun Modifier2.wrapContent(): Modifier2 {
    return this.then(
        SizeModifier(ColorSpec.InheritedColor),
    )
}

fun Modifier2.sizeIn(size: Float): Modifier2 {
    return this.then(
        FillSizeModifier(ColorSpec.FractionColor(size)),
    )
}

fun size(size: Float): Modifier2 {
    return SizeModifier(ColorSpec.FractionColor(size))
}

fun Modifier2.fillMaxHeight(): Modifier2 {
    return this.then(
        FillSizeModifier(ColorSpec.DefaultColor),
    )
}

/**
 * Starts from Modifier2 itself and gives a FillSizeModifier followed by a SizeModifier, both with
 * DefaultColor.
 */
fun fillMaxSize(): Modifier2 {
    return Modifier2.fillMaxHeight().wrapSize()
}

fun Modifier2.wrapSize(): Modifier2 {
    return this.then(
        SizeModifier(ColorSpec.DefaultColor),
    )
}

/*
 * Sealed set of color kinds: FractionColor carries a fraction, three kinds are singletons, and
 * EmptyColor makes new instances.
 */
package widget.color

internal sealed class ColorSpec {
    class FractionColor(val fraction: Float) : ColorSpec()
    object UnspecifiedColor : ColorSpec()
    object InheritedColor : ColorSpec()
    class EmptyColor : ColorSpec()
    object DefaultColor : ColorSpec()
}

/*
 * Sends addSuppressed straight to Throwable.addSuppressed, except when a positive Android SDK
 * level below 19 was read; then the base PlatformImplementations version runs. SdkIntHolder reads
 * that level once, on first access.
 */
package belrovio

import kotlin.internal.PlatformImplementations

open class AddSuppressedStrategy : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // A null level counts as new enough, so the direct call runs on a plain JVM or when
        // reflection fails.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkIntHolder {
        val sdkInt: Int? = run {
            // Android's SDK_INT read by reflection; null when unavailable or not positive.
            try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (_: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}

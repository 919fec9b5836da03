/*
 * Runs configure on a builder over the given or a new Bundle, then returns that bundle.
 */
package three.two.bit.kbundle

import android.os.Bundle

fun bundle(
    bundle: Bundle? = null,
    configure: BundleBuilder.() -> Unit
): Bundle = BundleBuilderImpl(bundle ?: Bundle()).also(configure).bundle

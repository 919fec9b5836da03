/*
 * Runs configure on a PersistableBundleBuilderImpl over the given or a new PersistableBundle, then
 * returns that bundle; requires API 21.
 */
package three.two.bit.kbundle

import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun persistableBundle(
    bundle: PersistableBundle? = null,
    configure: PersistableBundleBuilder.() -> Unit
): PersistableBundle = PersistableBundleBuilderImpl(bundle ?: PersistableBundle())
    .also(configure).bundle

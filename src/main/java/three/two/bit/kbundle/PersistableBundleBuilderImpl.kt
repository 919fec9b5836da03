/*
 * Writes entries into the one PersistableBundle this value class wraps, changing it in place so
 * the caller reads the results from bundle. putAll(Bundle) walks each key of the source and routes
 * the value by its runtime type through the infix puts below, so those puts define which types it
 * accepts. putAll(PersistableBundle) copies everything in one call.
 */
package three.two.bit.kbundle

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.RequiresApi

/**
 * Value class over the PersistableBundle it writes to, changed in place as in BundleBuilderImpl.
 */
@JvmInline
value class PersistableBundleBuilderImpl(
    val bundle: PersistableBundle = PersistableBundle()
) : PersistableBundleBuilder {
    /**
     * Each entry goes through the puts below. A value they don't cover is refused.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun putAll(bundle: Bundle) {
        for (key in bundle.keySet()) {
            // Each branch smart-casts the value, so key to value resolves to the matching put of
            // this class; for example, an Int 1 goes to putInt.
            when (val value = bundle.get(key)) {
                // A stored null has no type to dispatch on, so writing it as a null String keeps
                // the key present with a null value.
                null -> this.bundle.putString(key, null)
                is Int -> key to value
                is Long -> key to value
                is String -> key to value
                is Array<*> if value.isArrayOf<String>() -> key to value as Array<String>
                is PersistableBundle -> key to value
                is Double -> key to value
                is DoubleArray -> key to value
                is Boolean -> key to value
                is BooleanArray -> key to value
                else -> throw IllegalArgumentException("Can't put $key: ${value.javaClass.name}")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun putAll(bundle: PersistableBundle) {
        this.bundle.putAll(bundle)
    }

    override fun String.to(value: Int) {
        bundle.putInt(this, value)
    }

    override fun String.to(value: Long) {
        bundle.putLong(this, value)
    }

    override fun String.to(value: String) {
        bundle.putString(this, value)
    }

    override fun String.to(value: Array<String>?) {
        bundle.putStringArray(this, value)
    }

    override fun String.to(value: PersistableBundle?) {
        bundle.putPersistableBundle(this, value)
    }

    override fun String.to(value: Double) {
        bundle.putDouble(this, value)
    }

    override fun String.to(value: DoubleArray?) {
        bundle.putDoubleArray(this, value)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun String.to(value: Boolean) {
        bundle.putBoolean(this, value)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun String.to(value: BooleanArray?) {
        bundle.putBooleanArray(this, value)
    }
}

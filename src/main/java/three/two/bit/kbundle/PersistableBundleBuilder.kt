/*
 * Declares what a PersistableBundle builder accepts: ints, longs, doubles, strings, booleans, some
 * arrays and nested PersistableBundles. Inside a builder block, "key" to value picks these
 * members, so it stores an entry instead of making a Pair.
 */
package three.two.bit.kbundle

import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.RequiresApi

interface PersistableBundleBuilder {
    fun putAll(bundle: Bundle)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun putAll(bundle: PersistableBundle)

    infix fun String.to(value: Int)

    infix fun String.to(value: Long)

    infix fun String.to(value: String)

    infix fun String.to(value: Array<String>?)

    infix fun String.to(value: PersistableBundle?)

    infix fun String.to(value: Double)

    infix fun String.to(value: DoubleArray?)

    /**
     * Booleans need API 22.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    infix fun String.to(value: Boolean)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    infix fun String.to(value: BooleanArray?)
}

/*
 * Declares the typed put operations a bundle-building lambda can call: one overload of the infix
 * to for each value type Bundle accepts, plus two putAll merges. Each to is an extension declared
 * inside the interface, so it only resolves where a BundleBuilder is the receiver. Elsewhere, to
 * still builds a Pair.
 */
package three.two.bit.kbundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.PersistableBundle
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.annotation.RequiresApi
import java.io.Serializable

/**
 * Typed puts into a Bundle. Every `to` is infix, so `"key" to value` inside a bundle() lambda
 * calls a put here rather than building a Pair.
 */
interface BundleBuilder {
    fun putAll(bundle: Bundle)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun putAll(bundle: PersistableBundle)

    infix fun String.to(value: String)

    infix fun String.to(value: Int)

    infix fun String.to(value: Long)

    infix fun String.to(value: Float)

    infix fun String.to(value: Short)

    infix fun String.to(value: ShortArray?)

    infix fun String.to(value: IBinder?)

    infix fun String.to(value: FloatArray?)

    infix fun String.to(value: Parcelable?)

    infix fun String.to(value: Serializable?)

    infix fun String.to(value: Byte)

    infix fun String.to(value: ByteArray?)

    infix fun String.to(value: Char)

    infix fun String.to(value: CharArray?)

    /**
     * A String argument picks the String overload above because it is the more specific type, so
     * only a value typed as CharSequence comes here.
     */
    infix fun String.to(value: CharSequence)

    infix fun String.to(value: Array<CharSequence>?)

    infix fun String.to(value: Array<String>?)

    /**
     * ArrayList parameters erase to the same JVM type, so the four list puts need their own names
     * instead of more to overloads.
     */
    infix fun String.toCharSequenceList(value: ArrayList<CharSequence>?)

    /**
     * Several overloads take nullable values, so a bare null is ambiguous and callers cast it, as
     * in null as Bundle?, to pick one.
     */
    infix fun String.to(value: Bundle?)

    infix fun String.to(value: SparseArray<Parcelable>?)

    infix fun String.to(value: Array<Parcelable>?)

    infix fun String.to(value: Double)

    infix fun String.to(value: DoubleArray?)

    infix fun String.to(value: Boolean)

    infix fun String.to(value: BooleanArray?)

    infix fun String.toParcelableList(value: ArrayList<Parcelable>?)

    infix fun String.toIntList(value: ArrayList<Int>?)

    infix fun String.toStringList(value: ArrayList<String>?)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    infix fun String.to(value: Size)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    infix fun String.to(value: SizeF)
}

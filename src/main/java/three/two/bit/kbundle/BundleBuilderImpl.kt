/*
 * Collects entries into one Android Bundle. Each String.to overload stores its value under the
 * receiver string as key, using the matching Bundle put method, and putAll copies in all entries
 * of another bundle. The wrapped bundle is the only state, so calls take effect in order and a
 * later write to the same key replaces the earlier one.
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
 * Holds just the bundle. With no argument it starts from an empty one; passing a bundle makes
 * every write land in that same instance.
 */
@JvmInline
value class BundleBuilderImpl(val bundle: Bundle = Bundle()) : BundleBuilder {
    /**
     * this.bundle is needed because the parameter shadows the property. Entries from the argument
     * overwrite existing entries with the same key.
     */
    override fun putAll(bundle: Bundle) {
        this.bundle.putAll(bundle)
    }

    /**
     * Bundle accepts a PersistableBundle in putAll only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun putAll(bundle: PersistableBundle) {
        this.bundle.putAll(bundle)
    }

    /**
     * For a String value this is the most specific overload, so "name" to "Ann" calls putString,
     * not putCharSequence or putSerializable.
     */
    override infix fun String.to(value: String) {
        bundle.putString(this, value)
    }

    override fun String.to(value: Int) {
        bundle.putInt(this, value)
    }

    override fun String.to(value: Long) {
        bundle.putLong(this, value)
    }

    override fun String.to(value: Float) {
        bundle.putFloat(this, value)
    }

    override fun String.to(value: Short) {
        bundle.putShort(this, value)
    }

    /**
     * The nullable overloads pass null straight through, so the key is stored with a null value
     * rather than removed.
     */
    override infix fun String.to(value: ShortArray?) {
        bundle.putShortArray(this, value)
    }

    override infix fun String.to(value: IBinder?) {
        bundle.putBinder(this, value)
    }

    override infix fun String.to(value: FloatArray?) {
        bundle.putFloatArray(this, value)
    }

    override infix fun String.to(value: Parcelable?) {
        bundle.putParcelable(this, value)
    }

    override infix fun String.to(value: Serializable?) {
        bundle.putSerializable(this, value)
    }

    override fun String.to(value: Byte) {
        bundle.putByte(this, value)
    }

    override infix fun String.to(value: ByteArray?) {
        bundle.putByteArray(this, value)
    }

    override infix fun String.to(value: Char) {
        bundle.putChar(this, value)
    }

    override infix fun String.to(value: CharArray?) {
        bundle.putCharArray(this, value)
    }

    override infix fun String.to(value: CharSequence) {
        bundle.putCharSequence(this, value)
    }

    override infix fun String.to(value: Array<CharSequence>?) {
        bundle.putCharSequenceArray(this, value)
    }

    override infix fun String.to(value: Array<String>?) {
        bundle.putStringArray(this, value)
    }

    /**
     * The list overloads get their own names because ArrayList<CharSequence>,
     * ArrayList<Parcelable>, ArrayList<Int> and ArrayList<String> erase to the same JVM type, and
     * four overloads named to would clash.
     */
    override infix fun String.toCharSequenceList(value: ArrayList<CharSequence>?) {
        bundle.putCharSequenceArrayList(this, value)
    }

    override infix fun String.to(value: Bundle?) {
        bundle.putBundle(this, value)
    }

    override infix fun String.to(value: SparseArray<Parcelable>?) {
        bundle.putSparseParcelableArray(this, value)
    }

    override infix fun String.to(value: Array<Parcelable>?) {
        bundle.putParcelableArray(this, value)
    }

    override fun String.to(value: Double) {
        bundle.putDouble(this, value)
    }

    override infix fun String.to(value: DoubleArray?) {
        bundle.putDoubleArray(this, value)
    }

    override infix fun String.to(value: Boolean) {
        bundle.putBoolean(this, value)
    }

    override infix fun String.to(value: BooleanArray?) {
        bundle.putBooleanArray(this, value)
    }

    override infix fun String.toParcelableList(value: ArrayList<Parcelable>?) {
        bundle.putParcelableArrayList(this, value)
    }

    override infix fun String.toIntList(value: ArrayList<Int>?) {
        bundle.putIntegerArrayList(this, value)
    }

    override infix fun String.toStringList(value: ArrayList<String>?) {
        bundle.putStringArrayList(this, value)
    }

    /**
     * Size and SizeF puts exist only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun String.to(value: Size) {
        bundle.putSize(this, value)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun String.to(value: SizeF) {
        bundle.putSizeF(this, value)
    }
}

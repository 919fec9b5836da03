/*
 * Runs the bundle and persistableBundle builders under Robolectric so the real Bundle classes work
 * on the JVM. The tests check that each typed put lands under its key and that a given bundle is
 * filled in place, with later puts replacing earlier ones. They also check that both putAll forms
 * merge, that the list puts read back as lists, and that the persistable putAll refuses a value
 * type it cannot store.
 */
package three.two.bit.kbundle

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.util.Size
import android.util.SizeF
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class KBundleTest {
    private val rect = Rect(1, 2, 3, 4)

    @Test
    fun bundleStoresEachPutUnderItsKey() {
        // UUID is Serializable but not Parcelable, so it reaches the Serializable put.
        val uuid = UUID.randomUUID()
        // Typed as CharSequence so the CharSequence put is used rather than the String one.
        val text: CharSequence = "cs"
        val result = bundle {
            "int" to 1
            "char" to 'c'
            "charSequence" to text
            "doubles" to doubleArrayOf(1.0)
            "strings" to arrayOf<String>("a")
            "parcelable" to rect
            "serializable" to uuid
            "size" to Size(1, 2)
            "sizeF" to SizeF(1f, 2f)
            "null" to (null as Bundle?)
        }
        val keys = listOf("int", "char", "charSequence", "doubles", "strings", "parcelable",
            "serializable", "size", "sizeF", "null")
        // assertArrayEquals compares nested arrays element by element, so the DoubleArray and the
        // String array match by content.
        assertArrayEquals(
            arrayOf(1, 'c', text, doubleArrayOf(1.0), arrayOf("a"), rect, uuid, Size(1, 2), SizeF(1f, 2f),
                null),
            keys.map { result.get(it) }.toTypedArray()
        )
        // get returns null both for a missing key and for a stored null, so containsKey confirms
        // the null was actually stored.
        assertTrue(result.containsKey("null"))
    }

    @Test
    fun bundleChangesTheGivenBundleAndReplacesRepeatedKeys() {
        val existing = Bundle().apply { putString("kept", "k") }
        val result = bundle(existing) {
            "key" to 1
            "key" to "replaced"
        }
        // The builder returns the very bundle passed in, not a copy.
        assertSame(existing, result)
        assertEquals("k", result.getString("kept"))
        // The later String put on key replaced the earlier Int, so getString finds a String there.
        assertEquals("replaced", result.getString("key"))
    }

    @Test
    fun putAllMergesTheOtherIntoTheTarget() {
        val result = bundle {
            putAll(Bundle().apply { putInt("fromBundle", 1) })
            putAll(PersistableBundle().apply { putLong("fromPersistable", 2L) })
        }
        assertEquals(1, result.getInt("fromBundle"))
        assertEquals(2L, result.getLong("fromPersistable"))
    }

    @Test
    fun listPutsStoreReadableLists() {
        val result = bundle {
            "strings" toStringList arrayListOf("a")
            "ints" toIntList arrayListOf(1)
            "parcelables" toParcelableList arrayListOf<Parcelable>(rect)
            "charSequences" toCharSequenceList arrayListOf<CharSequence>("b")
        }
        // Each list put must store a list that the matching typed getter accepts, such as
        // getIntegerArrayList for toIntList.
        assertEquals(listOf("a"), result.getStringArrayList("strings"))
        assertEquals(listOf(1), result.getIntegerArrayList("ints"))
        assertEquals(listOf(rect), result.getParcelableArrayList<Parcelable>("parcelables"))
        assertEquals(listOf<CharSequence>("b"), result.getCharSequenceArrayList("charSequences"))
    }

    @Test
    fun persistableBundleStoresEachPutInANewOrTheGivenBundle() {
        val nested = PersistableBundle()
        val result = persistableBundle {
            "int" to 1
            "long" to 2L
            "string" to "s"
            "strings" to arrayOf<String>("a")
            "nested" to nested
            "double" to 3.0
            "doubles" to doubleArrayOf(1.0)
            "boolean" to true
            "booleans" to booleanArrayOf(true)
        }
        val keys = listOf("int", "long", "string", "strings", "nested", "double", "doubles",
            "boolean", "booleans")
        assertArrayEquals(
            arrayOf(1, 2L, "s", arrayOf("a"), nested, 3.0, doubleArrayOf(1.0), true,
                booleanArrayOf(true)),
            keys.map { result.get(it) }.toTypedArray()
        )

        val existing = PersistableBundle()
        // With a given bundle, the builder writes into it and returns that same instance.
        assertSame(existing, persistableBundle(existing) { "key" to 1 })
        assertEquals(1, existing.getInt("key"))
    }

    @Test
    fun persistablePutAllMergesTheOtherAndRefusesWhatItCannotStore() {
        val other = Bundle().apply {
            putStringArray("strings", arrayOf("a"))
            // A null String has no runtime type, so it exercises the putAll branch that keeps the
            // key with a null value.
            putString("null", null)
        }
        val result = persistableBundle {
            putAll(other)
            putAll(PersistableBundle().apply { putLong("long", 2L) })
        }
        assertArrayEquals(arrayOf("a"), result.getStringArray("strings"))
        assertTrue(result.containsKey("null"))
        assertEquals(2L, result.getLong("long"))

        // Rect is Parcelable, a type the persistable putAll does not handle, so the whole build
        // throws.
        val error = assertThrows(IllegalArgumentException::class.java) {
            persistableBundle { putAll(Bundle().apply { putParcelable("rect", Rect()) }) }
        }
        // The message names the offending key.
        assertTrue(error.message!!.contains("rect"))
    }
}

/*
 * Checks key equality in two ways: equals on the key objects, and SHA-256 digests of what each key
 * writes into a disk cache key, taken through the digest helper. The second test runs
 * ImageHeaderParserLookup over an ordered parser list and a shared array pool. It covers a type
 * read by the second parser, an empty list and a null stream.
 */
package signature

import android.content.Context
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserLookup
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import com.bumptech.glide.load.Key
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream
import java.security.MessageDigest

/** Glide cache keys and the header parser lookup. */
@RunWith(RobolectricTestRunner::class)
class GlideKeysTest {
    /**
     * Returns the digest as a list so that assertEquals compares the bytes; two ByteArrays would
     * compare by identity.
     */
    private fun digest(key: Key) = MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest().toList()

    @Test
    fun cacheKeysEqualForEqualInputsAndDifferAcrossVersionsAndNightMode() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(ObjectKey("7"), ObjectKey("7"))
        assertEquals(digest(ObjectKey("7")), digest(ObjectKey("7")))
        assertNotEquals(digest(ObjectKey("7")), digest(ObjectKey("8")))
        // assertSame, not assertEquals: the test requires the same instance back for the same
        // context.
        assertSame(AppVersionSignature.getSignature(ctx), AppVersionSignature.getSignature(ctx))
        val night = Configuration.UI_MODE_NIGHT_YES
        assertNotEquals(NightModeSignature(night, ObjectKey("7")), NightModeSignature(night, ObjectKey("8")))
        assertNotEquals(digest(NightModeSignature(night, ObjectKey("7"))), digest(NightModeSignature(night, ObjectKey("8"))))

        val day = NightModeSignature.create(ctx)
        assertEquals(day, NightModeSignature.create(ctx))
        // Switching qualifiers changes the running configuration, so the context is fetched again
        // to build the night key.
        RuntimeEnvironment.setQualifiers("+night")
        val dark = NightModeSignature.create(ApplicationProvider.getApplicationContext())
        assertNotEquals(day, dark)
        assertNotEquals(digest(day), digest(dark))
    }

    @Test
    fun headerParserLookupReturnsTheFirstParsersAnswer() {
        val pool = LruArrayPool()
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) + ByteArray(17) + byteArrayOf(2) + ByteArray(8)
        val parsers = listOf(ExifInterfaceImageHeaderParser(), DefaultImageHeaderParser())
        // the first parser cannot tell the type; the second reads the same stream from its start
        assertEquals(ImageType.PNG, ImageHeaderParserLookup.getType(parsers, png.inputStream(), pool))
        assertEquals(ImageType.GIF, ImageHeaderParserLookup.getType(parsers, "GIF89a____".toByteArray().inputStream(), pool))
        // With no parsers the lookup is expected to give UNKNOWN rather than fail.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserLookup.getType(emptyList(), png.inputStream(), pool))
        // A null stream is expected to yield -1 orientation instead of an exception.
        assertEquals(-1, ImageHeaderParserLookup.getOrientation(parsers, null as InputStream?, pool))
    }
}

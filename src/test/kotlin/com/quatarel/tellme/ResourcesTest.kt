/*
 * Checks every nested class of the app's R by reflection, in two ways: each id maps back through
 * Resources to the same package, type and name, and each kind of resource opens through the API
 * its callers use. Both tests read their ids through the ids helper.
 */
package com.quatarel.tellme

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Every resource of the app's R class resolves through the app's Resources and is readable as its callers read it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResourcesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val res = context.resources

    /**
     * Only primitive int fields pass the filter, so int[] fields such as R.styleable arrays are
     * skipped. getInt(null) works because R fields are static.
     */
    private fun ids(type: Class<*>): Map<String, Int> =
        type.declaredFields.filter { it.type == Int::class.javaPrimitiveType }.associate { it.name to it.getInt(null) }

    @Test
    fun everyResourceNameResolvesToItsOwnId() {
        for (type in R::class.java.declaredClasses) {
            for ((name, id) in ids(type)) {
                // R turns dots in resource names into underscores, so the entry name is mapped the
                // same way before comparing. For example, the style named by R.style.Theme_TellMe
                // is compared as Theme_TellMe.
                val entry = res.getResourceEntryName(id).replace('.', '_')
                assertEquals("R.${type.simpleName}.$name", "${context.packageName}:${type.simpleName}/$name",
                    "${res.getResourcePackageName(id)}:${res.getResourceTypeName(id)}/$entry")
            }
        }
    }

    @Test
    fun stringsDrawablesFontsAndRawFilesAreReadable() {
        ids(R.string::class.java).forEach { (name, id) -> assertTrue(name, res.getString(id).isNotEmpty()) }
        ids(R.drawable::class.java).forEach { (name, id) ->
            val isBitmap = res.openRawResource(id).use { BitmapFactory.decodeStream(it) } != null
            // A drawable passes if its raw bytes decode as a bitmap, or else if it inflates as a
            // Drawable, which covers XML drawables that BitmapFactory can't decode.
            assertTrue("drawable $name", isBitmap || ResourcesCompat.getDrawable(res, id, null) != null)
        }
        ids(R.mipmap::class.java).forEach { (name, id) -> assertNotNull(name, ResourcesCompat.getDrawable(res, id, null)) }
        ids(R.font::class.java).forEach { (name, id) -> assertNotNull("font $name", ResourcesCompat.getFont(context, id)) }
        ids(R.raw::class.java).forEach { (name, id) ->
            val bytes = res.openRawResource(id).use { it.readBytes() }
            assertTrue("raw $name", bytes.isNotEmpty())
            // A raw file holding a quoted "layers" key is taken as Lottie JSON and must also parse
            // into a composition.
            if (String(bytes).contains("\"layers\"")) {
                assertNotNull("lottie $name", LottieCompositionFactory.fromRawResSync(context, id).value)
            }
        }
        // Colors, layouts and xml files have no assertion: these checks fail only if the lookup or
        // parse throws. Each parser is closed after it opens.
        ids(R.color::class.java).forEach { (_, id) -> res.getColor(id, null) }
        ids(R.layout::class.java).forEach { (_, id) -> res.getLayout(id).close() }
        ids(R.xml::class.java).forEach { (_, id) -> res.getXml(id).close() }
        context.setTheme(R.style.Theme_TellMe)
    }
}

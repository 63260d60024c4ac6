/*
 * Feeds DownloadTypeConverter truncated JSON, and an object where a list belongs, and expects both
 * decoders to return an empty list instead of throwing.
 */
package earth.darkwhite.modded_next.database.model

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DownloadTypeConverterTest {
    private val converter = DownloadTypeConverter()

    @Test
    fun malformedJsonReadsBackEmpty() {
        assertEquals(emptyList<DownloadUrl>(), converter.fromJsonToDownloadUrls("[{\"name\": "))
        assertEquals(emptyList<String>(), converter.fromJsonToStrings("{\"not\": \"a list\"}"))
    }
}

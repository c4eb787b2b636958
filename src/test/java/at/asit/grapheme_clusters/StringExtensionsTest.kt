/*
 * Tests the String extensions that split text into grapheme clusters, count clusters and bytes,
 * and truncate text, with the added suffix counting toward the limit.
 */
package at.asit.grapheme_clusters

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class StringExtensionsTest {
    // e + combining acute, thumbs up + skin tone, flag pair, CR LF, x
    private val text = "e\u0301\uD83D\uDC4D\uD83C\uDFFD\uD83C\uDDE6\uD83C\uDDF9\r\nx"

    @Test
    fun graphemeClusters() = assertEquals(
        listOf("e\u0301", "\uD83D\uDC4D\uD83C\uDFFD", "\uD83C\uDDE6\uD83C\uDDF9", "\r\n", "x"),
        text.graphemeClusters.toList())

    @Test
    fun graphemeLength() = assertEquals(5, text.graphemeLength)

    /**
     * 22 is the UTF-8 total of the sample: 1+2+4+4+4+4+2+1.
     */
    @Test
    fun byteLength() = assertEquals(22, text.byteLength)

    @Test
    fun truncate() = assertEquals("ab|", "abcdef".truncate(3, String::length, "|"))

    /**
     * The first cluster (3 bytes) plus the 3-byte ellipsis makes 6 bytes, and adding the 8-byte
     * thumbs cluster would make 14, which is over 13.
     */
    @Test
    fun truncateToByteLength() = assertEquals("e\u0301\u2026", text.truncateToByteLength(13))

    @Test
    fun truncateToGraphemeLength() =
        assertEquals("e\u0301\uD83D\uDC4D\uD83C\uDFFD\u2026", text.truncateToGraphemeLength(3))

    @Test
    fun rules() {
        assertFailsWith<IllegalArgumentException> { text.truncateToByteLength(-1) }
        assertEquals("", text.truncateToGraphemeLength(0))
        assertEquals(text, text.truncateToGraphemeLength(5))
        // A suffix longer than the limit leaves an empty result.
        assertEquals("", text.truncate(2, String::length, "..."))
    }
}

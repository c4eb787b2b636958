/*
 * Measures strings in UTF-8 bytes or in extended grapheme clusters, and truncates them to a limit
 * under either measure, keeping clusters whole and leaving room for a cutoff indicator; the two
 * wrappers bind truncate to one measure each.
 */
package at.asit.grapheme_clusters

const val ELLIPSIS = "\u2026"

// Matches a single extended grapheme cluster
val GRAPHEME_CLUSTERS = "\\X".toRegex()

val String.bytes: ByteArray
    get() = this.encodeToByteArray()

val String.byteLength: Int
    get() = this.bytes.size

val String.graphemeClusters: Sequence<String>
    get() = GRAPHEME_CLUSTERS.findAll(this).map { it.value }

val String.graphemeLength: Int
    get() = this.graphemeClusters.count()

fun String.truncate(targetLength: Int,
                    lengthMeasure: (String) -> Int,
                    cutoffIndicator: String = ELLIPSIS): String {
    if (targetLength < 0) {
        throw IllegalArgumentException("targetLength must not be negative (was $targetLength)")
    }

    if (targetLength == 0) {
        return ""
    }

    if (lengthMeasure(this) <= targetLength) {
        return this
    }

    // The indicator's cost is reserved first; with the default ellipsis, which is 3 UTF-8 bytes, a
    // byte limit of 2 yields an empty string.
    var currentLength = lengthMeasure(cutoffIndicator)
    if (currentLength > targetLength) {
        return ""
    }

    val builder = StringBuilder()
    // Whole clusters are added until the next one would pass the limit, so a multi-byte cluster is
    // never split.
    for (cluster in this.graphemeClusters) {
        currentLength += lengthMeasure(cluster)
        if (currentLength > targetLength) {
            break
        }
        builder.append(cluster)
    }

    builder.append(cutoffIndicator)
    return builder.toString()
}

fun String.truncateToByteLength(targetLength: Int, cutoffIndicator: String = ELLIPSIS)
    = this.truncate(targetLength, String::byteLength, cutoffIndicator)

fun String.truncateToGraphemeLength(targetLength: Int, cutoffIndicator: String = ELLIPSIS)
    = this.truncate(targetLength, String::graphemeLength, cutoffIndicator)

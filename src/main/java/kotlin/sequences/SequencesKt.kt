/*
 * Joins a sequence into a string and copies it into a list, each walking the iterator once.
 */
@file:JvmName("SequencesKt")

package kotlin.sequences

import coil3.util.appendElement

public fun Sequence<*>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = ""): String {
    val builder = StringBuilder()
    builder.append(prefix)
    var count = 0
    for (element in this) {
        // The separator goes before every element except the first, so an empty sequence yields
        // just prefix plus postfix.
        if (++count > 1) {
            builder.append(separator)
        }
        builder.appendElement(element, null)
    }
    builder.append(postfix)
    return builder.toString()
}

public fun <T> Sequence<T>.toList() : List<T> {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val element = iterator.next()
    // A single element returns listOf(element) without allocating an ArrayList.
    if (!iterator.hasNext()) {
        return listOf(element)
    }
    val list = ArrayList<T>()
    list.add(element)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}

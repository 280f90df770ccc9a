package com.google.firebase.firestore.model

import java.util.Comparator

// Mode 0 orders documents through the given comparator; any other mode compares by the given selectors in turn.
class a_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when(a) {
            0 -> {
                DocumentSet.a(
                    b as Comparator<Document>,
                    o as Document?,
                    o1 as Document?
                )
            }
            else -> {
                // Selectors are tried in order and the first nonzero result decides; compareValues
                // puts null before any non-null value.
                for (selector in (b as Array<(Any?) -> Comparable<*>?>)) {
                    var result = compareValues(selector(o), selector(o1))
                    if (result != 0) {
                        return result
                    }
                }
                // Equal under every selector, or the selector array is empty.
                0
            }
        }
    }
}

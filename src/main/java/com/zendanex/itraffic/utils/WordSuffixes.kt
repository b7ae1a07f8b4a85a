package com.zendanex.itraffic.utils

import java.util.ArrayList

object WordSuffixes {
    // Returns the remainder of the text starting at each word's first character.
    @JvmStatic
    fun suffixesAtWordStarts(text: String): ArrayList<String> {
        val out = ArrayList<String>()
        var atWordStart = true
        for (i in text.indices) {
            val c = text[i]
            // Example: " ab  cd" gives ["ab  cd", "cd"]. Runs of spaces add nothing, and only the
            // space character separates words.
            if (atWordStart && c != ' ') {
                out.add(text.substring(i))
                atWordStart = false
            } else if (c == ' ') {
                atWordStart = true
            }
        }
        return out
    }
}

package com.quadetra.boundrys.artemis.behavior.metrics

import android.content.Context
import com.quadetra.boundrys.artemis.behavior.models.doa.WordCountDao
import com.quadetra.boundrys.artemis.database.DatabaseModule

class WordCounter(context: Context) {

    var wordMap = mutableMapOf<String, Int>()
        private set
    private val wordCountDao: WordCountDao = DatabaseModule.provideAppDatabase(context).getWordCountDao

    fun countWords(words: List<String>) {
        for (word in words) {
            // Each occurrence adds one, so ["a","b","a"] yields a=2, b=1; counts only live in
            // memory.
            wordMap[word] = wordMap.getOrDefault(word, 0) + 1
        }
    }


}

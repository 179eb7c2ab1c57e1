/*
 * Parsed contents of one root word file: its words plus the root's introduction text.
 */
package com.gallabex.muban.page2

data class WordList(
    val word:List<Word>,
    val root_introduce:String
)

/*
 * One word entry with its meaning, name and introduction, as read from a root's word file.
 */
package com.gallabex.muban.page2

data class Word (
    val mean: String,
    val name: String,
    val introduce: String
)

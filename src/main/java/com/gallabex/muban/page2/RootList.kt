/*
 * Holds a parsed list of roots.
 */
package com.gallabex.muban.page2

data class RootList (
    val rootList:List<Root>
)

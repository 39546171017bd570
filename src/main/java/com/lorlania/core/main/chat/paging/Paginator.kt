/*
 * DefaultPaginator implements it: loadNextItems loads one page, and reset starts over.
 */
package com.lorlania.core.main.chat.paging


interface Paginator<Key, Item> {
    suspend fun loadNextItems()

    fun reset()
}

package com.fenlarel.wl.app.modules.search

import org.json.JSONArray
import storage.KeyValueStore

/** The keywords searched, newest first, at most [MAX] and each once; kept in the "search" store. */
object SearchHistory {
    const val MAX = 10
    private const val KEY = "history"

    fun list(): List<String> {
        val raw = KeyValueStore.of("search").getString(KEY)
        if (raw.isEmpty()) return emptyList()
        val array = JSONArray(raw)
        return (0 until array.length()).map { array.getString(it) }
    }

    fun add(keyword: String) {
        save((listOf(keyword) + list().filter { it != keyword }).take(MAX))
    }

    fun clear() = save(emptyList())

    private fun save(keywords: List<String>) {
        KeyValueStore.of("search").put(KEY, JSONArray(keywords).toString()).apply()
    }
}

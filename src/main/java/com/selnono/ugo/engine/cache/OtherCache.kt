/*
 * Keeps one home pop history object as JSON text in the ACache store named Other. Reads parse the
 * stored string back into the model, and writes happen only when the serialized form differs from
 * what is already stored.
 */
package com.selnono.ugo.engine.cache

import com.alibaba.fastjson.JSON
import com.selnono.ugo.model.cache.HomePopHisModel
import com.soltarel.www.UApplication
import com.soltarel.www.third.acache.ACache

object OtherCache {
    private const val CACHE_NAME = "Other"
    private const val HOME_POP_KEY = "HOME_POP"

    val homePop: HomePopHisModel?
        get() = getValue(HOME_POP_KEY)

    /**
     * Stores the home pop history; returns false when the cached value is already the same.
     */
    fun putHomePop(history: HomePopHisModel): Boolean {
        return putIfChanged(HOME_POP_KEY, history)
    }

    fun clearHomePop() {
        removeValue(HOME_POP_KEY)
    }

    private inline fun <reified T> getValue(key: String): T? {
        // Returns null when nothing is stored under the key; otherwise the stored JSON is parsed
        // into T.
        val cacheJson = ACache.get(UApplication.getInstance(), CACHE_NAME).getAsString(key) ?: return null
        return JSON.parseObject(cacheJson, T::class.java)
    }

    private fun putIfChanged(key: String, value: Any?): Boolean {
        val cacheJson = ACache.get(UApplication.getInstance(), CACHE_NAME).getAsString(key)
        val currentJson = JSON.toJSONString(value)

        // Compares serialized text, so an equal history skips the write and reports false.
        if (currentJson == cacheJson) return false

        ACache.get(UApplication.getInstance(), CACHE_NAME).put(key, currentJson)
        return true
    }

    private fun removeValue(key: String) {
        ACache.get(UApplication.getInstance(), CACHE_NAME).remove(key)
    }
}

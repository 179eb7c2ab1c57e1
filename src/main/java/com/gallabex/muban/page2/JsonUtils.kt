package com.gallabex.muban.page2

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object JsonUtils {
    private val gson = Gson()

    fun <T> loadJsonFromAsset(context: Context, fileName: String, clazz: Class<T>): T? {
        return try {
            val inputStream = context.assets.open(fileName)
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            gson.fromJson(jsonString, clazz)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}

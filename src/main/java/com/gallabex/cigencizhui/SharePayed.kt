package com.gallabex.cigencizhui

import android.content.Context

/**
 * The app's own store of small string values, such as "payed" once the pay check has confirmed payment.
 */
object SharePayed {
    private fun preferences(context: Context) = context.getSharedPreferences("SharePayed", Context.MODE_PRIVATE)

    /**
     * Gives null when the key was never stored.
     */
    fun getString(key: String, context: Context): String? = preferences(context).getString(key, null)

    fun putString(key: String, value: String, context: Context) {
        // apply() updates the in-memory value at once and writes to disk later.
        preferences(context).edit().putString(key, value).apply()
    }
}

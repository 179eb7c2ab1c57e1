// Stand-in for the AwesomeDialog library, which no registry here serves: a small working dialog with an icon, a
// title, a body and a positive button that runs its action and closes the dialog.
package com.example.awesomedialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AwesomeDialog private constructor(activity: Activity) {
    private val dialog = Dialog(activity)
    private val iconView = ImageView(activity)
    private val titleView = TextView(activity).apply { textSize = 20f }
    private val bodyView = TextView(activity)
    private val positiveButton = Button(activity).apply { visibility = View.GONE }

    init {
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            listOf(iconView, titleView, bodyView, positiveButton).forEach { addView(it) }
        })
        dialog.show()
    }

    fun title(text: String) = apply { titleView.text = text }

    fun body(text: String, color: Int) = apply {
        bodyView.text = text
        bodyView.setTextColor(color)
    }

    fun icon(drawable: Int) = apply { iconView.setImageResource(drawable) }

    fun onPositive(text: String, action: () -> Unit) = apply {
        positiveButton.text = text
        positiveButton.visibility = View.VISIBLE
        positiveButton.setOnClickListener {
            action()
            dialog.dismiss()
        }
    }

    companion object {
        fun build(activity: Activity) = AwesomeDialog(activity)
    }
}

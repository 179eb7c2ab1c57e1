package com.gallabex.muban.page2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.cigencizhui.R
import kotlin.math.min

class RootAdapter(
    private val roots: List<Root>,
    private val onItemClick: (Root) -> Unit
) : RecyclerView.Adapter<RootAdapter.RootViewHolder>() {

    inner class RootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootNameTextView: TextView = itemView.findViewById(R.id.rootNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RootViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_root, parent, false)
        return RootViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        val root = roots[position]


        holder.rootNameTextView.text = formatRootName(root.rootName)
        holder.itemView.setOnClickListener {
            onItemClick(root)
        }
    }

    override fun getItemCount(): Int {
        return roots.size
    }

    private fun formatRootName(rootName: String): SpannableString {
        // 去掉开头的数字序号部分
        val cleanedName = rootName.replaceFirst("^\\d+\\.\\s+".toRegex(), "")

        // 找到 "[L]" 或 "[GK]" 出现的第一个位置
        var firstMarkerPos = cleanedName.indexOf("[L]")
        val secondMarkerPos = cleanedName.indexOf("[GK]")

        // 如果两个标记都存在，选择出现较早的位置
        if (firstMarkerPos != -1 && secondMarkerPos != -1) {
            firstMarkerPos= min(firstMarkerPos, secondMarkerPos)
        } else if (firstMarkerPos == -1) {
            firstMarkerPos = secondMarkerPos
        }

        // 创建 SpannableString 进行颜色设置
        return if (firstMarkerPos != -1) {
            val spannableString = SpannableString(cleanedName)
            // 使用 ForegroundColorSpan 设置文字颜色，从字符串开头到标记位置的文字颜色为红色
            spannableString.setSpan(ForegroundColorSpan(Color.RED), 0, firstMarkerPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 剩下的文字颜色为黑色
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), firstMarkerPos, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        } else {
            // 如果没有标记，则整个字符串的文字颜色都为黑色
            val spannableString = SpannableString(cleanedName)
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }
    }
}

/*
 * Binds a fixed list of Word entries to RecyclerView rows built from item_word. The fragment makes
 * a new adapter for each list it receives, so this adapter never changes its data.
 */
package com.gallabex.muban.page2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.cigencizhui.R

class WordAdapter(private val words: List<Word>) :
    RecyclerView.Adapter<WordAdapter.WordViewHolder>() {

    /**
     * Looks up the three text views once per row, so binding a recycled row only sets their text.
     */
    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordNameTextView: TextView = itemView.findViewById(R.id.wordNameTextView)
        val wordMeanTextView: TextView = itemView.findViewById(R.id.wordMeanTextView)
        val wordIntroduceTextView: TextView = itemView.findViewById(R.id.wordIntroduceTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_word, parent, false)
        return WordViewHolder(view)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        // Position always lies within 0 until words.size, as reported by getItemCount.
        val word = words[position]
        holder.wordNameTextView.text = word.name
        holder.wordMeanTextView.text = word.mean
        holder.wordIntroduceTextView.text = word.introduce
    }

    override fun getItemCount(): Int {
        return words.size
    }
}

/*
 * Renders Markdown text from the "content" argument into a TextView, using Markwon with
 * TablePlugin so that tables render. The argument is read in onCreate, so it is already stored
 * when onCreateView inflates the layout and renders it. onStart hides the bottom navigation of the
 * host MainActivity.
 */
package com.gallabex.muban.page3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

class MdFragmentFragment : Fragment() {

    private var markdownContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            markdownContent = it.getString("content")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_md_fragment, container, false)
        val textView = rootView.findViewById<TextView>(R.id.markdown_text_view)
        //支持表格的 Markdown 渲染
        val markwon = Markwon.builder(requireContext())
            .usePlugin(TablePlugin.create(requireContext()))
            .build()
        // If there is no "content" argument, nothing is rendered and the TextView keeps whatever
        // text the layout gives it.
        markdownContent?.let {
            markwon.setMarkdown(textView, it)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The cast on the next line requires MainActivity as host, and the bar is hidden again on
        // every return to this screen.
        Log.d("mmm", "onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }
}

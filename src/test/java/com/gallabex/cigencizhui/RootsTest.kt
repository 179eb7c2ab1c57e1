/*
 * Covers the roots list on the dashboard tab and the word page it opens, plus the toasts for a
 * malformed root name and for a root with no details.
 */
package com.gallabex.cigencizhui

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.muban.page2.RootDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RootsTest : AppTest() {

    /**
     * Navigates straight to the detail page with a rootName argument. The wait then ends on
     * whichever comes first: a toast or the word list being shown.
     */
    private fun openRoot(rootName: String) {
        nav.navigate(R.id.rootDetailFragment2, Bundle().apply { putString("rootName", rootName) })
        waitFor { ShadowToast.getTextOfLatestToast() != null || activity.findViewById<View>(R.id.wordRecyclerView).isShown }
    }

    @Test
    fun rootsListWithRedRootAndTapOpensItsWords() {
        tab(R.id.navigation_dashboard)
        val list = activity.findViewById<RecyclerView>(R.id.rootRecyclerView)
        assertEquals(5, list.adapter!!.itemCount)
        // The second row must read "spect [L] 看 (look)" with only "spect " coloured red. The span
        // is picked by its Color.RED value, so other coloured spans may also be present.
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        val text = second.text as Spanned
        assertEquals("spect [L] 看 (look)", text.toString())
        val red = text.getSpans(0, text.length, ForegroundColorSpan::class.java).first { it.foregroundColor == Color.RED }
        assertEquals("spect ", text.substring(text.getSpanStart(red), text.getSpanEnd(red)))

        // Tapping the row opens the detail page. Its first word row splits into three texts: the
        // word, part of speech with meaning, and the breakdown.
        second.performClick()
        waitFor { activity.findViewById<View>(R.id.wordRecyclerView).isShown }
        assertTrue(screen is RootDetailFragment)
        assertEquals(View.GONE, bar.visibility)
        val words = activity.findViewById<RecyclerView>(R.id.wordRecyclerView)
        assertEquals(listOf("inspect", "v. 检查", "in(向内) + spect(看) → 往里看"), texts(words.getChildAt(0)))
        assertEquals(3, words.adapter!!.itemCount)
    }

    @Test
    fun badRootNameOrMissingFileToasts() {
        // "spect [L] 看" lacks the leading number and dot of "9. nomen [L] 名字" and is refused as a
        // bad format. The numbered name passes that check but has no details to show.
        openRoot("spect [L] 看")
        assertEquals("无效的 rootName 格式", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        openRoot("9. nomen [L] 名字")
        assertEquals("未找到详细信息", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Covers the study tab and the pages it leads to. The download button opens either the pay page or
 * a dialog of share links, depending on the stored payed flag. The HTML and Markdown pages show
 * their navigation argument. The banner on home appears only while unpaid. Each test reads results
 * from views, toasts, the clipboard and private fields through Robolectric shadows and reflection.
 */
package com.gallabex.cigencizhui

import android.content.ClipboardManager
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.gallabex.muban.page3.DetailFragment
import com.gallabex.muban.page3.PayFragment
import com.gallabex.muban.page3.XuexiFragment
import io.noties.markwon.ext.tables.TableRowSpan
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StudyTest : AppTest() {

    @Test
    fun unpaidDownloadOpensThePayPage() {
        tab(R.id.navigation_xuexi)
        click(R.id.button_download)
        assertTrue(screen is PayFragment)
    }

    @Test
    fun paidDownloadShowsBothLinksAndCopiesThem() {
        // Although the server replies unpaid, the stored "1" still leads to the links dialog.
        // waitFor gives up after ten seconds without failing, so the later asserts are what check
        // the outcome.
        SharePayed.putString("payed", "1", RuntimeEnvironment.getApplication())
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"status":"unpaid"}"""))
        // Set before the tab opens, so the check made on opening reaches this server. AppTest's
        // init resets pay.url to startPayUrl, which was read once when the class loaded, so the
        // next test is not affected.
        System.setProperty("pay.url", server.url("/panduanzhifu/cigencizhui2.php").toString())
        val study = tab(R.id.navigation_xuexi)
        val payed = XuexiFragment::class.java.getDeclaredField("payed").apply { isAccessible = true }
        waitFor { payed.getBoolean(study) }
        server.shutdown()

        click(R.id.button_download)
        // The two links run together with no separator, and the copy button must put exactly this
        // string on the clipboard.
        val links = "链接：https://share.example/s/link1链接：https://share.example/s/link2"
        val dialog = texts(activity.window.decorView)
        assertTrue(dialog.containsAll(listOf("下载地址", links)))
        textViews(activity.window.decorView).first { it.text.toString() == "一键复制" }.performClick()
        idle()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(links, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun htmlAndMarkdownPagesShowTheirArgument() {
        // The HTML argument is wrapped into a page for loadDataWithBaseURL, so the loaded data
        // holds the markup right after a body tag.
        nav.navigate(R.id.detailFragment, Bundle().apply { putString("ziduan", "<h2>port</h2><p>carry</p>") })
        idle()
        assertTrue(screen is DetailFragment)
        assertEquals(View.GONE, bar.visibility)
        val html = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("<body><h2>port</h2><p>carry</p>"))

        nav.navigate(R.id.mdFragmentFragment, Bundle().apply {
            putString("content", "# Roots\n\n**port** means carry.\n\n| root | meaning |\n| --- | --- |\n| spect | look |\n")
        })
        idle()
        // Markdown becomes spans: the marks #, * and | vanish from the text, and the table
        // survives only as TableRowSpan cells. Read by reflection in span order, those cells give
        // root, meaning, spect, look.
        val text = activity.findViewById<TextView>(R.id.markdown_text_view).text as Spanned
        assertTrue(text.startsWith("Roots\n\nport means carry."))
        assertFalse(text.contains("|") || text.contains("#") || text.contains("*"))
        val cells = TableRowSpan::class.java.getDeclaredField("cells").apply { isAccessible = true }
        assertEquals(listOf("root", "meaning", "spect", "look"), text.getSpans(0, text.length, TableRowSpan::class.java)
            .sortedBy { text.getSpanStart(it) }.flatMap { row -> (cells.get(row) as List<*>).map { (it as TableRowSpan.Cell).text().toString() } })
    }

    @Test
    fun bannerIsRequestedOnlyWhenUnpaid() {
        // The first child of adContainer on home receives the banner text once loaded. After payed
        // is stored and home is rebuilt by switching tabs, that child has no children, so nothing
        // was loaded into it.
        val banner = { (activity.findViewById<ViewGroup>(R.id.adContainer).getChildAt(0) as ViewGroup) }
        assertEquals(listOf("广告"), texts(banner()))
        SharePayed.putString("payed", "1", activity)
        tab(R.id.navigation_dashboard)
        tab(R.id.navigation_home)
        assertEquals(0, banner().childCount)
    }
}

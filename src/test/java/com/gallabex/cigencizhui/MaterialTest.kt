/*
 * Covers the material tab: the settings button, its three cards opening one page with a different
 * bundled HTML file each, and the PDF reading position kept in the PdfPreferences store.
 */
package com.gallabex.cigencizhui

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.gallabex.cigencizhui.page2.SettingFragment
import com.gallabex.cigencizhui.page2.YinsiFragment
import com.gallabex.cigencizhui.page3.NotificationsFragment
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialTest : AppTest() {

    @Test
    fun settingCardsOpenTheirPagesAndCloseButtonsGoBack() {
        tab(R.id.navigation_notifications)
        click(R.id.button_setting)
        assertTrue(screen is SettingFragment)
        assertEquals(View.GONE, bar.visibility)
        for ((card, page) in listOf(R.id.yinsi_card to "yinsi", R.id.xieyi_card to "xieyi", R.id.fankui_card to "fankui")) {
            click(card)
            assertTrue(screen is YinsiFragment)
            val webView = activity.findViewById<WebView>(R.id.third_webview)
            assertEquals("file:///android_asset/json/$page.html", shadowOf(webView).lastLoadedUrl)
            click(R.id.third_close_button)
            assertTrue(screen is SettingFragment)
        }
        click(R.id.third_close_button2)
        assertTrue(screen is NotificationsFragment)
        assertTrue(activity.isShowing)
    }

    @Test
    fun pageChangeIsStoredAndTheTabReopensAtIt() {
        val material = tab(R.id.navigation_notifications) as NotificationsFragment
        // Calls onPageChanged directly with page 2 of 3 instead of scrolling. lastPage then holds
        // 2, and reopening the tab must pass it to the PDFView, whose private defaultPage field is
        // read by reflection.
        material.onPageChanged(2, 3)
        assertEquals(2, activity.getSharedPreferences("PdfPreferences", Context.MODE_PRIVATE).getInt("lastPage", 0))

        tab(R.id.navigation_home)
        tab(R.id.navigation_notifications)
        val pdfView = activity.findViewById<PDFView>(R.id.pdfView)
        assertEquals(2, PDFView::class.java.getDeclaredField("defaultPage").apply { isAccessible = true }.getInt(pdfView))
    }
}

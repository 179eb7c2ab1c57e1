/*
 * Checks that each bottom-bar item opens its own screen and that a sub-page hides the bar until
 * back is pressed.
 */
package com.gallabex.cigencizhui

import android.view.View
import com.gallabex.cigencizhui.page1.HomeFragment
import com.gallabex.cigencizhui.page2.DashboardFragment
import com.gallabex.cigencizhui.page2.SettingFragment
import com.gallabex.cigencizhui.page3.NotificationsFragment
import com.gallabex.muban.page3.XuexiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun startsOnHomeAndEachTabOpensItsScreen() {
        // Home is the primary fragment straight after launch, before any tab is tapped.
        assertTrue(screen is HomeFragment)
        assertTrue(tab(R.id.navigation_dashboard) is DashboardFragment)
        assertTrue(tab(R.id.navigation_notifications) is NotificationsFragment)
        assertTrue(tab(R.id.navigation_xuexi) is XuexiFragment)
        assertTrue(tab(R.id.navigation_home) is HomeFragment)
    }

    @Test
    fun subPageHidesTheBarAndTabShowsItAgain() {
        tab(R.id.navigation_notifications)
        // Reaching the settings page by destination id, with no tap on the bar, still hides the
        // bar. After back, isShowing reads the bar's visibility, so it shows that returning to the
        // tab made it visible again.
        nav.navigate(R.id.settingFragment)
        idle()
        assertTrue(screen is SettingFragment)
        assertEquals(View.GONE, bar.visibility)
        activity.onBackPressed()
        idle()
        assertTrue(screen is NotificationsFragment)
        assertTrue(activity.isShowing)
    }
}

package com.gallabex.cigencizhui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Launches MainActivity as the app starts and reaches its navigation, for the tests of each feature. */
open class AppTest {
    /**
     * This is set at construction, before the lazy activity exists, so the pay check reads it. A
     * test may override it before its first tab() or activity use.
     */
    init {
        System.setProperty("pay.url", startPayUrl)
    }

    companion object {
        /** The pay check asks the address that the run was given, else a closed port on this machine. */
        val startPayUrl: String = System.getProperty("pay.url", "http://127.0.0.1:9/panduanzhifu/cigencizhui2.php")
    }

    /**
     * Built once per test instance. JUnit makes a new instance for each test, so every test starts
     * on a fresh activity.
     */
    val activity: MainActivity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    val bar: BottomNavigationView get() = activity.findViewById(R.id.nav_view)
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    val nav: NavController get() = host.navController
    /**
     * The navigation host makes its current destination the primary fragment. !! throws if none is
     * set.
     */
    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until a background reply has reached it, for up to ten seconds. */
    fun waitFor(done: () -> Boolean) {
        // 200 rounds of 50 ms give the ten seconds. On timeout this returns silently, so callers
        // must assert afterwards.
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The text views at the leaves of a view tree, in layout order. */
    fun textViews(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView)

    fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun tab(id: Int): Fragment {
        // Selecting the item acts like a tap through NavigationUI. The fragment transaction only
        // completes once the looper is idled.
        bar.selectedItemId = id
        idle()
        return screen
    }
}

package com.gallabex.cigencizhui.page3

import android.content.ContentValues.TAG
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R
import com.gallabex.cigencizhui.SharePayed
import com.gallabex.cigencizhui.databinding.FragmentNotificationsBinding
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class NotificationsFragment : Fragment(), OnPageChangeListener, UnifiedBannerADListener {

    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var currentPage = 0

    private lateinit var settingButton: Button
    private var notificationsViewModel: NotificationsViewModel? = null
    private var bannerView: UnifiedBannerView? = null
var payed=false
    private val preferences: SharedPreferences
        get() = requireActivity().getSharedPreferences("PdfPreferences", Context.MODE_PRIVATE)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        settingButton = root.findViewById(R.id.button_setting)
        settingButton.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_notifications_to_settingFragment)
        }

        // 恢复页面状态
        currentPage = savedInstanceState?.getInt("currentPage", 0) ?: 0
        val payed1= SharePayed.getString("payed",requireContext())
        payed= !payed1.isNullOrBlank()
        // 创建并添加 banner 广告视图
        bannerView = UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", this)
        val adContainer = root.findViewById<FrameLayout>(R.id.adContainer3)
        adContainer.addView(bannerView)
        if (!payed){
            bannerView?.loadAD() // 加载 banner 广告
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 恢复页面状态
        currentPage = preferences.getInt("lastPage", 0)

        binding.pdfView.fromAsset("sample.pdf")
            .defaultPage(currentPage)
            .onPageChange(this)
            .load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication")
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
        val editor = preferences.edit()
        editor.putInt("lastPage", currentPage)
        editor.apply()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (!(activity as MainActivity).isShowing) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }

    private fun clearLastPage() {
        val editor = preferences.edit()
        editor.remove("lastPage")
        editor.apply()
    }


    fun onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay")
    }


    fun onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay")
    }

    override fun onADExposure() {}
    override fun onADClicked() {}
    override fun onADClosed() {}
    override fun onNoAD(adError: AdError?) {}
    override fun onADReceive() {}
}

/*
 * Shows the list of word roots: onCreateView inflates the binding, reads the stored "payed" value
 * from SharePayed and adds a banner view to adContainer1, loading an ad only when that value is
 * blank. onViewCreated then fills the RecyclerView from the bundled root_list.txt asset, and
 * tapping a row navigates to the detail destination with the root's name in a Bundle. The binding
 * is held only between onCreateView and onDestroyView. onStart makes sure the host activity's
 * bottom navigation is visible. The banner listener callbacks are either empty or only log.
 */
package com.gallabex.cigencizhui.page2

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R
import com.gallabex.cigencizhui.SharePayed
import com.gallabex.cigencizhui.databinding.FragmentDashboardBinding
import com.gallabex.muban.page2.JsonUtils
import com.gallabex.muban.page2.Root
import com.gallabex.muban.page2.RootAdapter
import com.gallabex.muban.page2.RootList
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class DashboardFragment : Fragment(), UnifiedBannerADListener {

    private var _binding: FragmentDashboardBinding? = null
    /**
     * Non-null view of _binding; it is valid only between onCreateView and onDestroyView and
     * throws NullPointerException outside that window.
     */
    private val binding get() = _binding!!
    private var bannerView: UnifiedBannerView? = null
    private lateinit var rootAdapter: RootAdapter
    private lateinit var rootRecyclerView: RecyclerView
    /**
     * Stays empty until loadRoots runs, and stays empty if the asset yields no list.
     */
    private var rootList: List<Root> = emptyList()
    private lateinit var dashboardViewModel: DashboardViewModel

    /**
     * True when a non-blank "payed" value is stored; this decides whether the banner ad is
     * requested.
     */
    var payed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 获取 ViewModel
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // 初始化 RecyclerView
        rootRecyclerView = binding.rootRecyclerView
        rootRecyclerView.layoutManager = LinearLayoutManager(requireContext()) // 设置为垂直布局的 RecyclerView

        dashboardViewModel.text.observe(viewLifecycleOwner) {
        }

        // 检查是否已支付
        val pay = SharePayed.getString("payed", requireContext())
        // A null, empty or whitespace-only stored value counts as unpaid, so "" gives payed =
        // false and the ad loads.
        payed = !pay.isNullOrBlank() // 根据 payed 是否有值来设置 payed

        // The banner view is created and added to the container in both cases; only the loadAD
        // call below depends on payment.
        bannerView = UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", this)
        val container = root.findViewById<FrameLayout>(R.id.adContainer1)
        container.addView(bannerView)

// 只有在未支付的情况下才加载广告
        if (!payed) {
            bannerView?.loadAD()
        }

        return root
    }

    /**
     * Rows are loaded here, after onCreateView, so the RecyclerView and its layout manager already
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载根数据
        loadRoots() // 加载词根数据
    }

    private fun loadRoots() {
        val context = requireContext()
        // A null result is turned into an empty list by the elvis on the next line.
        val rootListObj = JsonUtils.loadJsonFromAsset(context, "root_list.txt", RootList::class.java)

        // 提取 rootList 数组
        rootList = rootListObj?.rootList ?: emptyList()

        // rootAdapter is assigned only on this branch, so with an empty list it stays
        // uninitialized and must not be read elsewhere.
        if (rootList.isNotEmpty()) {
            rootAdapter = RootAdapter(rootList) { selectedRoot ->
                // 创建 Bundle 传递参数
                val bundle = Bundle().apply {
                    // Only the name is passed to the detail destination, not the whole Root
                    // object.
                    putString("rootName", selectedRoot.rootName)
                }
                Log.d("DashboardFragment", "Navigating to RootDetailFragment with rootName: ${selectedRoot.rootName}")

                // 导航到 RootDetailFragment
                findNavController().navigate(R.id.rootDetailFragment2, bundle)
            }
            rootRecyclerView.adapter = rootAdapter
        } else {
            Toast.makeText(requireContext(), "未加载到词根数据", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment itself can stay on
        // the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The cast throws ClassCastException unless the host is MainActivity; this shows the
        // bottom navigation again after screens such as SettingFragment hide it.
        if (!(activity as MainActivity).isShowing()) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }



    /**
     * 广告加载成功，可在此回调中进行曝光标记
     */
    override fun onADReceive() {

    }

    override fun onNoAD(adError: AdError?) {

    }

    override fun onADExposure() {

    }

    /**
     * 广告被点击
     */
    override fun onADClicked() {

    }

    override fun onADLeftApplication() {
        // TAG is the constant imported from ContentValues, so these log lines use that tag rather
        // than this fragment's name.
        Log.i(TAG, "onADLeftApplication")
    }

    fun onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay")
    }

    fun onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay")
    }

    /**
     * 广告关闭后的回调
     */
    override fun onADClosed() {

    }

}

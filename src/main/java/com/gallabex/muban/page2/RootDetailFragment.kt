/*
 * Shows the words that belong to one root, passed in as the "rootName" argument, above a banner
 * ad. onCreate gets the RootDetailViewModel, onCreateView inflates the binding, and onViewCreated
 * turns the argument into an asset file name and asks the ViewModel to load it. The words LiveData
 * observer then swaps the progress bar for the list. Views may be touched only between
 * onCreateView and onDestroyView, while _binding is set.
 */
package com.gallabex.muban.page2

import android.annotation.SuppressLint
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R
import com.gallabex.cigencizhui.SharePayed
import com.gallabex.cigencizhui.databinding.FragmentRootDetailBinding
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class RootDetailFragment : Fragment() , UnifiedBannerADListener{
    private var _binding: FragmentRootDetailBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: RootDetailViewModel
    private lateinit var wordRecyclerView: RecyclerView
    private lateinit var loadingProgressBar: ProgressBar
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private lateinit var wordAdapter: WordAdapter
    private var bannerView : UnifiedBannerView? = null
    var payed:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its last words value outlive view
        // recreation, though onViewCreated starts a new load each time.
        viewModel = ViewModelProvider(this).get(RootDetailViewModel::class.java)
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRootDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wordRecyclerView = binding.wordRecyclerView
        loadingProgressBar = binding.loadingProgressBar

        wordRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The progress bar stays up until the observer gets a list; each failure branch below
        // hides it by hand, as no load is started there.
        loadingProgressBar.visibility = View.VISIBLE
        wordRecyclerView.visibility = View.GONE

        val rootName = arguments?.getString("rootName") ?: ""
        if (rootName.isNotEmpty()) {
            // Reads only the leading "number dot spaces" prefix: "3. ab" matches "3. ", which
            // becomes "3" after removing the dot and trimming, then 3; text without that prefix
            // gives null.
            val rootIndex = Regex("^\\d+\\.\\s+").find(rootName)
                ?.value
                ?.replace(".", "")
                ?.trim()
                ?.toIntOrNull()
            if (rootIndex != null) {
                // The displayed number starts at 1 and the files at 0, so root 3 loads
                // root_word2.txt.
                val fileName = "root_word${rootIndex -1}.txt"
                viewModel.loadWords(requireContext(), fileName) // 在 ViewModel 中加载数据
            } else {
                Toast.makeText(requireContext(),"无效的 rootName 格式", Toast.LENGTH_SHORT).show()
                loadingProgressBar.visibility = View.GONE
            }
        } else {
            Toast.makeText(requireContext(), "未找到 rootName 参数", Toast.LENGTH_SHORT).show()
            loadingProgressBar.visibility = View.GONE
        }

        // Tied to viewLifecycleOwner so updates stop with the view; an empty list, which the
        // ViewModel also sends when loading returns null, shows a toast, and the progress bar is
        // hidden in both cases.
        viewModel.words.observe(viewLifecycleOwner, { words ->
            if (words.isNotEmpty()) {
                wordAdapter = WordAdapter(words)
                wordRecyclerView.adapter = wordAdapter
                wordRecyclerView.visibility = View.VISIBLE
            } else {
                Toast.makeText(requireContext(), "未找到详细信息", Toast.LENGTH_SHORT).show()
            }
            loadingProgressBar.visibility = View.GONE
        })
        // Any stored non-blank "payed" value marks the user as paid.
        var payedstring  = SharePayed.getString("payed", this.requireContext())
        if (payedstring != null && payedstring.isNotBlank()) {
            payed=true
        } else {
            payed=false
        }
        // The banner view is always added to adContainer2, but an ad is requested only for unpaid
        // users.
        bannerView = UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", this)
        val adContainer2: FrameLayout = view.findViewById(R.id.adContainer2)
        adContainer2.addView(bannerView)
        if(!payed){
            bannerView?.loadAD()
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree alive.
        _binding = null
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart" )
        (activity as MainActivity).hideBottomNavigationView() //隐藏默认底部导航栏
    }
    /**
     * Banner callbacks other than leaving the app do nothing here.
     */
    override fun onADReceive() {
    }

    override fun onADExposure() {
    }

    override fun onADClicked() {
    }

    override fun onADLeftApplication() {
        Log.i(ContentValues.TAG, "onADLeftApplication")
    }

    fun onADOpenOverlay() {
        Log.i(ContentValues.TAG, "onADOpenOverlay")
    }

    fun onADCloseOverlay() {
        Log.i(ContentValues.TAG, "onADCloseOverlay")
    }

    override fun onADClosed() {
    }

    override fun onNoAD(adError: AdError?) {
    }

}

/*
 * Settings screen with three cards that all navigate to yinsiFragment. They differ only in the
 * "canshu" argument, which is "yinsi", "xieyi" or "fankui", and YinsiFragment uses that value to
 * pick which bundled HTML page to show. A close button triggers the activity's back handling.
 * onStart hides the host's bottom navigation while this screen is visible, and DashboardFragment's
 * onStart shows it again.
 */
package com.gallabex.cigencizhui.page2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R

class SettingFragment : Fragment() {


    /**
     * These cards are assigned in onCreateView; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yinsiCardView: CardView
    private lateinit var xieyiCardView: CardView
    private lateinit var fankuiCardView: CardView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_setting, container, false)


        yinsiCardView = rootView.findViewById(R.id.yinsi_card)
        xieyiCardView = rootView.findViewById(R.id.xieyi_card)
        fankuiCardView = rootView.findViewById(R.id.fankui_card)

        // The canshu value becomes the file name in YinsiFragment, so "yinsi" loads
        // json/yinsi.html from the assets.
        yinsiCardView.setOnClickListener {
            val bundle = Bundle().apply {
                putString("canshu", "yinsi") // 将参数存入Bundle
            }
            Log.d("mmm", "yinsi")
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }

        xieyiCardView.setOnClickListener {
            val bundle = Bundle().apply {
                putString("canshu", "xieyi") // 将参数存入Bundle
            }
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }

        fankuiCardView.setOnClickListener {
            val bundle = Bundle().apply {
                putString("canshu", "fankui") // 将参数存入Bundle
            }
            findNavController().navigate(R.id.yinsiFragment, bundle)

            //反馈帮助信息

        }


        // 找到 Close Button 并设置点击事件
        val closeButton2: Button = rootView.findViewById(R.id.third_close_button2)
        closeButton2.setOnClickListener {
            // This triggers the activity's back handling, just as the system back key would.
            requireActivity().onBackPressed() // 返回上一页
        }

        return rootView
    }



    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")

        (activity as MainActivity).hideBottomNavigationView()
    }

}

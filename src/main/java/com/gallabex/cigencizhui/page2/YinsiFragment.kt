/*
 * Shows a bundled HTML page in a WebView, chosen by the "canshu" string argument that
 * SettingFragment passes, with a close button that triggers the activity's back handling.
 */
package com.gallabex.cigencizhui.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import com.gallabex.cigencizhui.R

class YinsiFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        val rootView = inflater.inflate(R.layout.fragment_yinsi, container, false)

        // 获取传入的参数
        if (arguments != null) {
            val canshu = arguments?.getString("canshu")


            // 配置 WebView
            val webView = rootView.findViewById<WebView>(R.id.third_webview)
            webView.settings.allowFileAccess = true
            webView.settings.allowContentAccess = true
            webView.settings.javaScriptEnabled = true
            webView.loadUrl("file:///android_asset/json/${canshu}.html")

        }

        // 找到 Close Button 并设置点击事件
        val closeButton: Button = rootView.findViewById(R.id.third_close_button)
        closeButton.setOnClickListener {
            activity?.onBackPressed() // 返回上一页
        }

        return rootView
    }
}

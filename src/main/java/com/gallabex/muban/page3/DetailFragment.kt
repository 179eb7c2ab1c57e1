/*
 * Shows an HTML snippet, passed as the "ziduan" argument, inside a WebView. onCreateView inflates
 * the layout, then onViewCreated wraps the snippet in a full page with inline styles and Prism
 * stylesheet and script links, enables JavaScript and stops the view from navigating. onStart
 * hides the host's bottom navigation, so the fragment must be hosted by MainActivity.
 */
package com.gallabex.muban.page3

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R

class DetailFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no argument, ziduan is null and the string template below writes the text "null"
        // into the page body.
        val ziduan=arguments?.getString("ziduan")

        // The snippet goes in unescaped, so its own tags are rendered as markup. The Prism script
        // comes after it so that it runs once the snippet's code blocks exist in the page.
        val htmlTemplate = """<html><head>
    <style>
        body {
            font-family: Arial, sans-serif;
            padding: 16px;
            font-size: 16px;
            line-height: 1.6;
        }
        h2 {
            font-size: 24px;
        }
        ul {
            padding-left: 20px;
        }
        li {
            margin-bottom: 10px;
        }
        img {
            width: 100%;
            height: auto;
        }
        pre code {
            font-size: 14px;
        }
    </style>
    <link href="https://cdn.staticfile.org/prism/9000.0.1/themes/prism.css" rel="stylesheet">
</head><body>$ziduan
    <script src="https://cdn.staticfile.org/prism/9000.0.1/prism.js"></script>
</body></html>"""

        val webView: WebView = view.findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Returning true for every request keeps the WebView on this page, so clicked links never
        // replace the content.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }

        // No base URL is given, so the stylesheet and script load only through their absolute CDN
        // links.
        webView.loadDataWithBaseURL(null, htmlTemplate, "text/html", "utf-8", null)

        Log.d("completeHtml",htmlTemplate)
    }
    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }
}

/*
 * Takes a word from the search field and sends it to a chat-completions endpoint as a streaming
 * request, with a prompt asking for its roots and affixes and for memory tips. It then reads the
 * server-sent event reply line by line and joins the content deltas. The joined Markdown is turned
 * into plain text and shown in a result dialog. A blocking progress dialog is opened before the
 * request, and whichever network callback ends the request closes it. Those callbacks run on an
 * OkHttp background thread, so they switch to the UI thread and first check isAdded. A banner view
 * is always added to the ad container, but an ad is loaded only when the stored "payed" value is
 * non-blank.
 */
package com.gallabex.cigencizhui.page1

import android.app.ProgressDialog
import android.content.ContentValues.TAG
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.gallabex.cigencizhui.R
import com.gallabex.cigencizhui.SharePayed
import com.gallabex.cigencizhui.databinding.FragmentHomeBinding
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : Fragment() , UnifiedBannerADListener {

    private var _binding: FragmentHomeBinding? = null
    private var bannerView: UnifiedBannerView? = null

    private var progressDialog: ProgressDialog? = null  // 加载弹窗
    /**
     * Set again on every onViewCreated from stored preferences, and read only to decide whether
     * the banner loads an ad.
     */
    var payed = false
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payedstr = SharePayed.getString("payed",requireContext());
        // Any non-blank stored string counts as paid, while null, "" or "  " all give false.
        if (payedstr!=null && !payedstr.isBlank()){
            payed = true;
        }else{
            payed =false;
        }

        binding.searchButton.setOnClickListener {
            // Input is trimmed, so " apple " is sent as "apple", and input made only of spaces
            // gets the toast instead of a request.
            val userInput = binding.searchEditText.text.toString().trim()
            if (userInput.isNotEmpty()) {
                showLoadingDialog()  // 显示加载弹窗
                sendToAi(userInput)
            } else {
                Toast.makeText(requireContext(), "请输入单词", Toast.LENGTH_SHORT).show()
            }
        }

        // The fragment itself is the ad listener, and the view is added even for paid users, so
        // only loadAD depends on payed.
        bannerView = UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", this)
        val adContainer = view.findViewById<FrameLayout>(R.id.adContainer)
        adContainer.addView(bannerView)
        if(!payed)
        bannerView?.loadAD()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Network callbacks never touch binding; they use only the dialog and the context, behind
        // their isAdded checks.
        _binding = null
    }

    // 显示加载弹窗
    private fun showLoadingDialog() {
        // Not cancelable, so the dialog stays until a callback dismisses it; the end of the read
        // dismisses it however the stream ends.
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage("正在努力分析，请稍等...")
            setCancelable(false)
            show()
        }
    }

    // 关闭加载弹窗
    private fun dismissLoadingDialog() {
        progressDialog?.dismiss()
        // Clearing the field means that if more than one path calls this, the later call finds
        // null and does nothing.
        progressDialog = null
    }

    private fun sendToAi(userInput: String) {
        val client = OkHttpClient()
        val mediaType = "application/json".toMediaTypeOrNull()

        // The trimmed user word is appended after a fixed instruction line as the single user
        // message.
        val prompt = "请根据以下单词的词根词缀进行解析，并提供方便记忆的建议：\n单词: $userInput"

        val requestBody =
            JSONObject()
                .apply {
                    put("model", "YOUR_ENDPOINT_ID")
                    // Streaming makes the server answer as server-sent events, which is why
                    // onResponse reads "data:" lines rather than one JSON body.
                    put("stream", true)
                    put(
                        "messages",
                        JSONArray().put(
                            JSONObject().apply {
                                put("role", "user")
                                put("content", prompt)
                            }
                        )
                    )
                }
                .toString()
                .toRequestBody(mediaType)

        val request = Request
            .Builder()
            .url(System.getProperty("ai.url", "https://ark.cn-beijing.volces.com/api/v3/chat/completions"))
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer YOUR_API_KEY")
            .post(requestBody)
            .build()

        // 用于累积拼接返回的文本内容
        val accumulatedContent = StringBuilder()

        client
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException,
                ) {
                    // Called for connection or I/O failures before any response exists, so no
                    // partial text is ever shown on this path.
                    Log.e("HomeFragment", "请求失败: ${e.message}", e)
                    // activity may be null once the fragment is detached, in which case the UI
                    // update is silently dropped, as it is when the detach comes before it runs.
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        dismissLoadingDialog()  // 关闭加载弹窗
                        Toast.makeText(requireContext(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onResponse(
                    call: Call,
                    response: Response,
                ) {
                    // use closes the response on every exit, including the early return for an
                    // error status.
                    response.use { response ->
                        if (!response.isSuccessful) {
                            Log.e("HomeFragment", "服务器返回错误: ${response.code}")

                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                dismissLoadingDialog()  // 关闭加载弹窗
                                Toast.makeText(requireContext(), "服务器错误，请稍后重试", Toast.LENGTH_SHORT).show()
                            }
                            // Returns from onResponse itself, so no stream reading happens after
                            // an error status.
                            return
                        }

                        // body may be null; the loop condition then stops at once and the finally
                        // below shows the fallback message.
                        val source = response.body?.source()
                        // use accepts a null source and closes it, if present, after the finally
                        // block's UI post is queued.
                        source.use { bufferedSource ->
                            try {
                                // 逐行读取 SSE 流
                                while (bufferedSource != null && !bufferedSource.exhausted()) {
                                    val line =
                                        bufferedSource.readUtf8LineStrict().trim()
                                    // Blank separator lines and other SSE fields such as "event:"
                                    // are skipped, and only "data:" lines carry payload.
                                    if (line.startsWith("data:")) {
                                        // For "data: {...}", dropping the five characters of
                                        // "data:" and trimming leaves "{...}".
                                        val data = line.substring(5).trim()
                                        // The stream's end marker, which stops reading without
                                        // parsing it as JSON.
                                        if (data == "[DONE]") {
                                            Log.d("HomeFragment", "流结束")
                                            break
                                        }

                                        // One malformed chunk aborts the whole read via the
                                        // JSONException below; the text gathered so far is shown.
                                        val json = JSONObject(data)
                                        val choices = json.getJSONArray("choices")
                                        for (i in 0 until choices.length()) {
                                            val delta = choices.getJSONObject(i).getJSONObject("delta")
                                            // A delta with no content gives "", which is skipped,
                                            // so chunks "ro", then role-only, then "ot" accumulate
                                            // "root".
                                            val content = delta.optString("content", "")
                                            if (content.isNotEmpty()) {
                                                accumulatedContent.append(content)
                                            }
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                // Only JSON errors are caught here; the finally block runs for any
                                // exit, including an exception from reading the stream.
                                e.printStackTrace()
                            } finally {
                                // 在主线程显示最终累积的文本内容, also when the stream ends without
                                // "[DONE]" or breaks off
                                activity?.runOnUiThread {
                                    if (!isAdded) return@runOnUiThread
                                    dismissLoadingDialog()  // 关闭加载弹窗
                                    val finalContent = accumulatedContent.toString()
                                    // An empty stream gives "", which showResultDialog replaces
                                    // with its fallback message.
                                    showResultDialog(parseMarkdownToPlainText(finalContent))
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * commonmark parses the text, and the plain-text renderer drops markup, so "**root** + -s"
     * becomes "root + -s", with surrounding whitespace then trimmed.
     */
    private fun parseMarkdownToPlainText(markdown: String): String {
        val parser =
            org.commonmark.parser.Parser
                .builder()
                .build()
        val document = parser.parse(markdown)

        val renderer =
            org.commonmark.renderer.text.TextContentRenderer
                .builder()
                .build()
        return renderer
            .render(document)
            .trim()
    }

    private fun showResultDialog(result: String) {
        com.example.awesomedialog.AwesomeDialog
            .build(requireActivity())
            .title("词根词缀解析")
            .body(if (result.isNotEmpty()) result else "未能解析单词，请稍后重试。", color = Color.BLACK)
            .icon(R.drawable.right)
            .onPositive("好的") {
                Log.d("HomeFragment", "用户确认了解析结果")
            }
    }

    /**
     * The ad callbacks take no action, and only onADLeftApplication and the two overlay methods
     * below log anything.
     */
    override fun onADReceive() {

    }

    override fun onADExposure() {

    }

    override fun onADClicked() {

    }

    override fun onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication")
    }

    override fun onNoAD(adError: AdError?) {


    }

    override fun onADClosed() {

    }


    fun onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay")
    }

    fun onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay")
    }
}

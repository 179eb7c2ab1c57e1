/*
 * Decides whether the download button shows two share links or opens the pay screen, based on the
 * payed flag. onCreate starts a background request to a pay-check URL. A JSON reply whose status
 * is "payed" stores "1" under "payed" in SharePayed, and in both branches the stored value is read
 * back to set the flag. The click listener built in onCreateView reads the flag only at click
 * time. onStart shows the bottom navigation unless MainActivity reports it as showing.
 */
package com.gallabex.muban.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.kongzue.dialogx.dialogs.MessageDialog
import com.gallabex.cigencizhui.MainActivity
import com.gallabex.cigencizhui.R
import com.gallabex.cigencizhui.SharePayed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class XuexiFragment : Fragment() {
//判断付费情况的变量
    private var payed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //提前检查是否付费
        var url=System.getProperty("pay.url", "http://www.paycheck.example/panduanzhifu/cigencizhui2.php?channel=huawei")
        val client=OkHttpClient()
        // execute() blocks, so the call runs in a new scope on Dispatchers.IO. No lifecycle method
        // shown here cancels this job.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request=Request.Builder().url(url).build()
                client.newCall(request).execute().use { response ->
                    if(!response.isSuccessful){
                        // A non-2xx reply jumps to the IOException catch below and leaves payed at
                        // its initial false.
                        throw IOException("Unexpected code $response")
                    }
                    // A missing body gives null, which toString turns into "null". JSONObject
                    // rejects that with a JSONException, which is caught below.
                    val jsonResponse = response.body?.string()
                    Log.d("aaa",jsonResponse.toString())

                    val jsonObject = JSONObject(jsonResponse.toString())
                    // getString throws JSONException if the "status" key is absent. For example,
                    // {"status":"payed"} takes this branch and writes "1".
                    if(jsonObject.getString("status")=="payed"){
                        //存储付费信息
                        SharePayed.putString("payed","1",requireContext())
                        //检查是否付费
                        val payedOrNotString=SharePayed.getString("payed",requireContext())
                        Log.d("aaa",payedOrNotString.toString())
                        // The value was just written, so reading it back gives "1" and sets payed
                        // to true unless the store returns a blank value.
                        if(payedOrNotString.isNullOrBlank()){
                            Log.d("aaa","没付费")
                            payed=false
                        }else{
                            Log.d("aaa","付费了")
                            payed=true
                        }
                    }else{
                        //检查是否付费
                        val payedOrNotString=SharePayed.getString("payed",requireContext())
                        Log.d("aaa",payedOrNotString.toString())
                        if(payedOrNotString.isNullOrBlank()){
                            Log.d("aaa","没付费")
                            payed=false
                        }else{
                            Log.d("aaa","付费了")
                            payed=true
                        }
                    }
                }
            } catch (e : IOException) {
            } catch (e : JSONException) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView=inflater.inflate(R.layout.fragment_xuexi, container, false)
        val imageView=rootView.findViewById<ImageView>(R.id.imageView)

//下载按钮，根据付费情况处理
        rootView.findViewById<Button>(R.id.button_download).setOnClickListener {
            // A click before the background check finishes sees false and goes to the pay screen.
            if(payed){
                val apkUrl = "https://share.example/s/link1"
                val apkUrl2 = "https://share.example/s/link2"
// 使用 DialogX 显示消息并提供复制选项
                MessageDialog
                    .show("下载地址", "链接：$apkUrl"+"链接：$apkUrl2","一键复制")
                    .setOkButton { baseDialog, v ->
                        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copied text", "链接：$apkUrl"+"链接：$apkUrl2")
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                        false // 返回 false 关闭对话框
                    }
            }else{
                // Unpaid users are sent to the payFragment destination of the navigation graph.
                findNavController().navigate(R.id.payFragment)
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm", "onStart onStart")
        // The if branch is empty, so the bar is shown only when isShowing() returns false.
        if((activity as MainActivity).isShowing()){
        }else{
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}

// Stand-in for the banner-ad SDK's banner view: an ad service, not rebuilt. loadAD() shows a plain placeholder
// banner and reports it received; nothing goes over the network.
package com.qq.e.ads.banner2

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * posId is ignored here; the ad SDK requests the ad for that slot.
 */
class UnifiedBannerView(activity: Activity?, posId: String, private val listener: UnifiedBannerADListener) :
    FrameLayout(activity!!) {

    fun loadAD() {
        addView(TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 224, 130))
            minHeight = 120
        })
        listener.onADReceive()
    }
}

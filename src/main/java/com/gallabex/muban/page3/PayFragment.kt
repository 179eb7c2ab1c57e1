package com.gallabex.muban.page3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallabex.cigencizhui.R

/**
 * The pay page that the study page opens when the download is not paid for: it says that payment is needed.
 */
class PayFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built in code with no layout. setPadding takes pixels, so the 48 does not scale with
        // screen density.
        return TextView(requireContext()).apply {
            setText(R.string.pay_needed)
            setPadding(48, 48, 48, 48)
        }
    }
}

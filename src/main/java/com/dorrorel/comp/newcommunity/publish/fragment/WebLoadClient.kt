package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.dorrorel.comp.newcommunity.R

class WebLoadClient(private val fragment: ImgTextDetailFragment) : NBSWebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        // One second after the page finishes, hide the loading view and fetch comments. The
        // fragment's view may be gone by then, in which case nothing is done.
        Handler().postDelayed({
            val root = fragment.view ?: return@postDelayed
            if (root.findViewById<RelativeLayout>(R.id.ll_loading) != null) {
                val loading = root.findViewById<RelativeLayout>(R.id.ll_loading)
                loading.visibility = View.GONE
            }
            fragment.presenter.getCommentList(fragment.tId, fragment.page, fragment.commentType)

        }, 1000)
        super.onPageFinished(view, url)
    }
}

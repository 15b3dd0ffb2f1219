/*
 * Hosts the article fragment in the self-media container, because getClassName returns that
 * fragment's class name whatever the intent.
 */
package com.dorrorel.comp.self.media.activity

import android.content.Intent

import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.comp.self.media.fragment.ArticleSelfMediaFragment

class ArticleSelfMediaActivity : SelfMediaContainerActivity() {

    override fun getClassName(intent: Intent?) = ArticleSelfMediaFragment::class.java.name

}

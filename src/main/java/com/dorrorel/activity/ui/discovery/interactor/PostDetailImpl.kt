/*
 * Handles calls from the post-detail web page, where each request method receives the JS action,
 * unique id, callback name and parsed parameters. Some methods answer the page directly.
 * requestInitialize, for one, sends back the post id, type, page, anchor, font size and barrage
 * setting through JSUtil.callback. Others open screens through activityHelper, and most forward
 * the call to a PostDetailImplListener. The id, type, page and anchor come from chained builder
 * calls, so they must be set before the page asks for initialization. Forwarded requests are
 * dropped without notice while no listener is set.
 */
package com.dorrorel.activity.ui.discovery.interactor

import android.text.TextUtils
import android.webkit.WebView
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.ui.discovery.ApplyFragment
import com.dorrorel.activity.ui.discovery.PostListActivity
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.activity.util.js.Impl.OtherImpl
import com.dorrorel.activity.util.js.Post
import com.dorrorel.comp.articles.jsonToMap
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.navigateSingleImage
import com.dorrorel.comp.views.FurtherActionUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.NoteImageEntity

class PostDetailImpl(context: ContextHelper, webView: WebView) : OtherImpl(context, webView), Post {

    /**
     * Post id. Both null and the initial 0 reach the page and the opened screens as 0.
     */
    private var id: Long? = 0L
    private var type: Int = 1
    private var page: Int = 1
    /**
     * When no anchor is set, the page receives the text none.
     */
    private var anchor: String? = null
    /**
     * Receives most page requests. It stays null until setListener is called, and every forwarding
     * method checks it first.
     */
    private var mListener: PostDetailImplListener? = null

    fun setListener(listener: PostDetailImplListener) {
        this.mListener = listener
    }

    override fun requestInitialize(action: String, unique: String, callback: String, parser: JsParamsParser) {
        val helper = FurtherActionUtil.getInstance(sGetApplicationContext())
        val map = HashMap<String, Any>()
        map["id"] = id ?: 0
        map["fontSize"] = helper.fontSize
        map["anchor"] = anchor ?: "none"
        map["page"] = page
        map["type"] = type
        // The barrage status is read from shared preferences on every call and defaults to false
        // when nothing is stored.
        map["isShowBarrage"] = SPManager.get(sGetApplicationContext(), "barrage_status", false)
        map["navbarHeight"] = 56
        // The map is returned through the page's callback for this action.
        JSUtil.callback(this, action, unique, callback, map)
    }

    override fun onLoadSuccess(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.onLoadPostSuccess(action, unique, callback, parser)
        }
    }

    override fun onLoadFailure(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.onLoadFailure()
        }
    }

    override fun requestReply(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            if (mListener != null) {
                mListener!!.requestPostReply(action, unique, callback, parser)
            }
        }
    }

    override fun requestCurrentDirectory(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.onDirectoryLoadSuccess(action, unique, callback, parser)
        }
    }

    override fun requestForum(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            // A missing forumId gives -1, and then no forum list is opened.
            val id = parser.getInt("forumId", -1)
            val title = parser.getString("forumName", "")
            if (id != -1 && activityHelper != null) {
                PostListActivity.open(activityHelper, id, title)
            }
        }
    }

    override fun requestFollow(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.requestPostFollow(action, unique, callback, parser)
        }
    }

    override fun requestBestAnswer(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.requestBestAnswer(action, unique, callback, parser)
        }
    }

    override fun requestGrade(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.requestPostGrade(action, unique, callback, parser)
        }
    }

    override fun requestReport(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.requestPostReport(action, unique, callback, parser)
        }
    }

    override fun requestApply(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            // The clicked flag keeps a second tap from opening the apply screen again. It is set
            // only after open has been called.
            if (!isClicked() && activityHelper != null) {
                // The apply screen receives the post id (0 when null), the event fields from the
                // page and the action, unique and callback of this call.
                ApplyFragment.open(activityHelper, id ?: 0L, parser.getInt("count"),
                        parser.getBoolean("needTelephone", true), parser.getString("title"),
                        parser.getString("address"), parser.getString("time"),
                        parser.getString("numeber"), parser.getString("price"),
                        parser.getString("signUpPerson"), action, unique, callback)
                setClicked(true)
            }

        }
    }

    override fun requestTitle(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            val isShow = parser.getBoolean("isShow", false)
            mListener?.let {
                it.showOrHideTitle(isShow)
            }
        }
    }

    override fun requestAuthorImages(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun showReplyDialog(action: String, unique: String, callback: String, parser: JsParamsParser) {
        mListener?.let {
            if (mListener != null) {
                mListener!!.showPostReplyDialog(action, unique, callback, parser)
            }
        }
    }

    override fun requestImagesBrowser(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            // browserType defaults to 1. Type 1 opens the author images screen for this post at
            // the given URL. Any other value opens a single-image viewer, but only while the
            // clicked flag is unset. An empty or missing imageUrl opens nothing in either case.
            val browserType = parser.getInt("browserType", 1)
            val imageUrl = parser.getString("imageUrl")
            if (browserType == 1) {
                if (!imageUrl.isNullOrEmpty()) {
                    AuthorImagesFragment.open(activityHelper, id ?: 0L, imageUrl, 10)
                }
            } else {
                if (!isClicked()) {
                    if (!imageUrl.isNullOrEmpty()) {
                        val entity = NoteImageEntity(imageUrl, null)
                        // If activityHelper or its context is null, the navigation is skipped.
                        activityHelper?.context?.navigateSingleImage(entity)
                    }
                }
            }

        }
    }

    override fun requestPraise(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestAnalyticsAppClick(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            val event = parser.getString("event", "")
            val json = parser.getJson()
            val params = HashMap<String, Any>()
            // An empty JSON string tracks nothing, even when an event name is given. For example,
            // an empty event and the JSON {"a":1} track AppClick with a=1. If zhuge_event is in
            // the JSON, its value is passed to setZhugeTrack first.
            if (!TextUtils.isEmpty(json)) {
                try {
                    val map = jsonToMap(json)
                    if (map.size > 0) {
                        params.putAll(map)
                    }
                    if (map.containsKey("zhuge_event")) {
                        setZhugeTrack(params, (map["zhuge_event"]).toString())
                    }
                    if (!event.isNullOrEmpty()) {
                        Tracker.trackEvent(event, params)
                    } else {
                        Tracker.trackEvent("AppClick", params)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun requestSortDialog(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            mListener?.let {
                mListener!!.showSortDialog(action, unique, callback, parser)
            }

        }
    }

    override fun showMessage(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            mListener?.let {
                if (mListener != null) {
                    mListener!!.showPostMessage(parser.getString("message", ""))
                }
            }

        }
    }

    override fun requestShare(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (mListener != null) {
            mListener!!.requestPostShare(action, unique, callback, parser)
        }
    }

    override fun requestSingleImage(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestEdit(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (parser != null) {
            // A missing floorId reaches the listener as 0.
            val floorId = parser.getLong("floorId", 0L)
            mListener?.requestEditor(floorId)
        }
    }

    override fun requestEnrollInfo(action: String, unique: String, callback: String, parser: JsParamsParser) {
        mListener?.requestEnrollInfo(action, unique, callback, parser)
    }

    /**
     * These setters return this, so id, type, page and anchor can be set in one chain before the
     * page calls requestInitialize.
     */
    override fun id(id: Long): Post {
        this.id = id
        return this
    }

    override fun type(type: Int): Post {
        this.type = type
        return this
    }

    override fun page(page: Int): Post {
        this.page = page
        return this
    }

    override fun anchor(anchor: String): Post {
        this.anchor = anchor
        return this
    }
}

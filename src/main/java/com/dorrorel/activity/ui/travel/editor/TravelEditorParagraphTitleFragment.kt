/*
 * Edits the title of one travel paragraph on a screen opened for a result. openForResult packs the
 * position, extra value and current title into arguments, and onViewCreated reads them back into
 * the field and state. A TextWatcher strips blank lines and keeps the remaining-count label
 * current. The presenter is asked for recommended tags, which come back through
 * loadParagraphTagsSuccess as clickable chips that fill the title and set mParagraphExtra. The
 * menu's done item returns title, extra and position, and the delete item returns a delete flag
 * with the position.
 */
package com.dorrorel.activity.ui.travel.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.flexbox.FlexboxLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.containsBlankLines
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.removeBlankLines
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.TravelParagraphExtraEntity

import nucleus5.factory.RequiresPresenter

/**
 * The presenter of this type is what `presenter` refers to below; loadParagraphTagsSuccess is the
 * entry point that takes its tag list, and nothing in this class calls it itself.
 */
@RequiresPresenter(TravelEditorParagraphTitlePresenter::class)
class TravelEditorParagraphTitleFragment : BaseFragment<TravelEditorParagraphTitlePresenter>() {

    /**
     * Set only once in onViewCreated, from the title passed in, and read by onPrepareOptionsMenu;
     * typing does not change it, so the delete item shows only when the screen opened with a
     * non-empty title.
     */
    private var hasContent: Boolean = false
    private val mRecommendTab: FlexboxLayout by bindView(this, R.id.fbl_recommend_title)
    private val mEtTitle: EditText by bindView(this, R.id.et_paragraph_title)
    private val mLimit: TextView by bindView(this, R.id.tv_title_count_limit)
    private val mCl: CoordinatorLayout by bindView(this, com.dorrorel.holder.R.id.cl)
    /**
     * Holds the tagExtend of the last tapped chip, or the value passed in; the watcher resets it
     * to "" whenever the field becomes empty, so a cleared title is not returned with an old tag's
     * extra.
     */
    private var mParagraphExtra: String = ""
    /**
     * Stays -1 only when arguments are null; getInt returns 0 for a missing key.
     */
    private var mParagraphPosition: Int = -1
    /**
     * The label shows COUNT_SIZE minus the current length, e.g. a 12-character title gives " 18 ".
     */
    private val COUNT_SIZE = 30

    companion object {
        /**
         * These keys name both the opening arguments and the extras of the result intent, so the
         * caller reads results with the same constants.
         */
        val KEY_PARAGRAPH_POSITION = "key_paragraph_position"
        val KEY_PARAGRAPH_EXTRA = "key_data"
        val KEY_PARAGRAPH_CONTENT = "key_paragraph_content"

        /**
         * Put only into the delete result, always as true.
         */
        val KEY_ACTION_DELETE = "key_action_delete"

        /**
         * paragraphExtra may be null; onViewCreated turns a missing extra into "".
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, paragraphPosition: Int, paragraphTitle: String, paragraphExtra: String?) {
            val bundle = Bundle()
            bundle.putInt(KEY_PARAGRAPH_POSITION, paragraphPosition)
            bundle.putString(KEY_PARAGRAPH_EXTRA, paragraphExtra)
            bundle.putString(KEY_PARAGRAPH_CONTENT, paragraphTitle)
            FragmentContainerActivity.openForResult(helper, requestCode, TravelEditorParagraphTitleFragment::class.java.name, bundle, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_travel_editor_paragraph_title, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        setTitle("段落标题")
        // The elvis covers null arguments; the default "" covers a missing key.
        mEtTitle.setText(arguments?.getString(KEY_PARAGRAPH_CONTENT, "") ?: "")
        mLimit.text = " ${COUNT_SIZE - mEtTitle.text.length} "

        mParagraphExtra = arguments?.getString(KEY_PARAGRAPH_EXTRA) ?: ""
        // Read after the title is set; the watcher is attached only afterwards, so this initial
        // setText does not run it.
        mParagraphPosition = arguments?.getInt(KEY_PARAGRAPH_POSITION) ?: -1

        mEtTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    var text = it.toString()
                    // Remove blank lines and keep the cursor at the end
                    if (text.containsBlankLines()) {
                        text = text.removeBlankLines() ?: ""
                        // setText runs this watcher again with the cleaned text, and the
                        // containsBlankLines check decides whether that pass rewrites it once
                        // more.
                        mEtTitle.setText(text)
                        mEtTitle.setSelection(mEtTitle.text?.length ?: 0)
                    }
                    // An empty field resets the label to the full count, e.g. " 30 ".
                    if (text.isNullOrEmpty()) {
                        mLimit.text = " $COUNT_SIZE "
                        mParagraphExtra = ""
                    } else {
                        mLimit.text = " ${COUNT_SIZE - text.length} "
                    }
                }

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        presenter.loadTravelRecommendTags()
        // Computed after the title is filled from arguments, so it reflects the incoming title
        // only.
        hasContent = mEtTitle.text.toString().isNotEmpty()
        // Required because onPrepareOptionsMenu reads hasContent, which was just set.
        invalidateOptionsMenu()
        context?.let {
            // trackerCityId becomes the action_id of every tracking event on this screen; it stays
            // "" when context is null.
            trackerCityId = SharePreferenceUtil.getLongValue(it, "choose_city_id", 475L).toString()
        }

    }

    var trackerCityId:String = ""
    fun invalidateOptionsMenu(){
        // Posted rather than called directly; activity may be null by the time it runs, and then
        // nothing happens.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                activity?.invalidateOptionsMenu()
            }
        })
    }

    /**
     * Sends a page_view event each time the fragment becomes visible, not only on first creation.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        zhugeTrackEvent("page_view", AssembleMapUtil.get()
                .init()
                .add("page_name", "段落标题页_游记")
                .add("action_id", trackerCityId)
                .build())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_editor_paragraph_title, menu)
    }

    /**
     * Both items get the same colour span over their whole title; only the delete item's
     * visibility depends on state.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_delete)?.let {
            it.isVisible = hasContent
            val s = SpannableString(it.title)
            s.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, s.length, 0)
            it.title = s
        }
        menu.findItem(R.id.menu_done)?.let {
            val s = SpannableString(it.title)
            s.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, s.length, 0)
            it.title = s
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes without calling setResult, so the caller gets Android's default
            // RESULT_CANCELED and no data.
            android.R.id.home -> {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("action_id", trackerCityId)
                        .add("button_name", "返回")
                        .add("page_name", "段落标题页_游记")
                        .build(), "function_button_click")
                finish()
            }
            R.id.menu_delete -> {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("action_id", trackerCityId)
                        .add("button_name", "删除")
                        .add("page_name", "段落标题页_游记")
                        .build(), "function_button_click")
                // With no context the builder is null and every chained call below is skipped, so
                // no dialog appears.
                val builder = context?.let { AlertDialog.Builder(it) }
                builder?.setMessage(R.string.text_sure_to_delete)
                        ?.setPositiveButton(R.string.text_confirm) { _, _ ->
                            val intent = Intent()
                            intent.putExtra(KEY_ACTION_DELETE, true)
                            intent.putExtra(KEY_PARAGRAPH_POSITION, mParagraphPosition)
                            activity?.setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        ?.setNegativeButton(R.string.text_cancel, null)
                builder?.create()
                builder?.show()
            }
            R.id.menu_done -> {
                setZhugeTrack(AssembleMapUtil.get().init()
                        .add("action_id", trackerCityId)
                        .add("button_name", "完成")
                        .add("page_name", "段落标题页_游记")
                        .build(), "function_button_click")
                // isBlank rejects whitespace-only titles; returning true consumes the click and
                // keeps the screen open.
                if (mEtTitle.text.toString().isBlank()) {
                    UIUtils.showFailSnackBar(mCl, "请输入段落标题")
                    return true
                }
                val intent = Intent()
                intent.putExtra(KEY_PARAGRAPH_EXTRA, mParagraphExtra)
                // The title is sent as typed, after the watcher's blank-line removal.
                intent.putExtra(KEY_PARAGRAPH_CONTENT, mEtTitle.text.toString())
                intent.putExtra(KEY_PARAGRAPH_POSITION, mParagraphPosition)
                activity?.setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                // Unhandled items go to the superclass, whose result is returned as is.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Clears previous chips first, so repeated calls replace rather than append; entries with an
     * empty tagTitle get no chip.
     */
    fun loadParagraphTagsSuccess(tagList: List<TravelParagraphExtraEntity>) {
        mRecommendTab.removeAllViews()
        for (data in tagList) {
            if(TextUtils.isEmpty(data.tagTitle)) continue
            context?.let {
                mRecommendTab.addView(createFlexItem(it, data))
            }
        }
    }

    /**
     * Builds one rounded, themed, single-line chip with 8dp right and bottom margins so chips
     * space out inside the FlexboxLayout.
     */
    private fun createFlexItem(context: Context, data: TravelParagraphExtraEntity): TextView {
        val item = TextView(context)
        val corners = dp2px(4)
        val drawable = GradientDrawable()
        drawable.setColor(ThemeUtil.getColor(context, R.attr.color_tab_navigation, R.color.color_tab_navigation_day))
        drawable.cornerRadius = corners.toFloat()
        val layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        val margin = dp2px(8)
        layoutParams.bottomMargin = margin
        layoutParams.rightMargin = margin
        item.layoutParams = layoutParams
        item.gravity = Gravity.CENTER
        item.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6))
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat())
        item.setSingleLine()
        item.ellipsize = TextUtils.TruncateAt.END
        item.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_search, R.color.color_text_search))
        item.text = data.tagTitle
        item.background = drawable
        item.setOnClickListener {
            // The extra is set before setText; the watcher then sees non-empty text and leaves it
            // alone, and empty titles never reach a chip.
            mParagraphExtra = data.tagExtend
            mEtTitle.setText(data.tagTitle)
            mEtTitle.setSelection(data.tagTitle.length)
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("action_id", trackerCityId)
                    .add("button_name", data.tagTitle)
                    .add("page_name", "段落标题页_游记")
                    .build(), "function_button_click")
        }
        return item
    }
}

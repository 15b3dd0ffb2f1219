/*
 * Shows a fixed slice of a bracketed-token expression list as a two-page ViewPager of grids, and
 * inserts a tapped token into whichever EditText has focus. The pager adapter builds one
 * RecyclerView per page the first time that page is requested and keeps it in mViewsInPager by
 * position. On every instantiation it rebinds the page through adaptRecyclerView, which takes that
 * page's names and icons from EXPRESSION_STRING and Expressions.EXPRESSION_ICONS at the same
 * indices. A grid cell's click gets its target from getCurrentFocus, checks any ExpressionEditText
 * length limit, then passes the token and icon to Expressions.addCustomerExpression.
 */
package com.dorrorel.lib.widgets.view.vp.expression

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.R
import java.util.regex.Pattern

class ExpressionLucaVp : ViewPager {

    /**
     * Consulted first by getCurrentFocus; while it is null the target comes from the hosting
     * Activity instead.
     */
    private var mFocusedEditText: EditText? = null
    /**
     * rows * columns = 8 cells per page, which sets both the slice size in adaptRecyclerView and
     * the item count of each grid.
     */
    private val rows = 2
    private val columns = 4
    /**
     * Index in the split token list where page 0 starts; page 1 starts at 120 + 8 = 128, so the
     * two pages reach at most indices 120 to 135.
     */
    private val initOffset = 120
    private val pageCount = 2
    /**
     * Page views cached by position; destroyItem only detaches a view from its container, so the
     * view stays here and is reused on the next instantiation.
     */
    private val mViewsInPager = ArrayList<View>()

    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Both constructors end here, so the adapter and its two pages are in place as soon as the
        // view exists.
        adapter = ExpressionLucaVpAdapter()
    }

    private inner class ExpressionLucaVpAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pageCount
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the page view itself as the key object, so an equality check
            // is enough to pair them.
            return view == any
        }

        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            // A page is created only the first time its position is requested; later calls take
            // the cached view.
            if (mViewsInPager.size < position + 1) {
                val recyclerView = createRecyclerView()
                mViewsInPager.add(position, recyclerView)
            }

            val recyclerView = mViewsInPager[position]
            viewGroup.addView(recyclerView)

            // Rebinding runs on every instantiation, so a returning page gets a fresh
            // LucaExppressionsAdapter over the same slice.
            adaptRecyclerView(position)

            return recyclerView
        }

        override fun destroyItem(viewGroup: ViewGroup, position: Int, any: Any) {
            viewGroup.removeView(mViewsInPager[position])
        }

    }

    // Each page shows rows * columns expressions, starting at initOffset in the full list
    private fun adaptRecyclerView(page: Int) {
        val recyclerView = mViewsInPager[page] as RecyclerView
        // Splitting on a literal pipe gives one regex-escaped token per entry, such as \[abc\];
        // dropLastWhile discards trailing empty pieces.
        val split = EXPRESSION_STRING.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Names and icons are filled in parallel, so cell i gets token i + offset and icon i +
        // offset; removing the backslashes turns \[abc\] into the plain token [abc] that is later
        // shown, length-checked and inserted.
        val names = arrayOfNulls<String>(rows * columns)

        var offset = initOffset + page * (rows * columns)
        // Clamps the slice to what remains after offset: with 130 tokens, page 1 (offset 128)
        // would get min(8, 2) = 2 names, and the remaining slots keep null names and 0 icons.
        var length = Math.min(rows * columns, split.size - offset)

        (0 until length).forEach { i ->
            names[i] = split[i + offset].replace("\\", "")
        }

        val icons = IntArray(rows * columns)
        for (i in 0 until length) {
            // Icons are picked by the same index as names, so the icon array's order has to match
            // the token list's.
            icons[i] = Expressions.EXPRESSION_ICONS[i + offset]
        }

        recyclerView.adapter = LucaExppressionsAdapter(names, icons)
    }

    private fun createRecyclerView(): RecyclerView {
        val padding = 16.dp2px()
        val recyclerView = RecyclerView(context)
        // Unqualified LayoutParams here resolves to ViewPager.LayoutParams, the type the pager
        // uses for its children.
        recyclerView.layoutParams = LayoutParams()
        recyclerView.setPadding(padding, 0, padding, 0)
        // A grid with columns spans lays each page's 8 items out as rows of 4.
        recyclerView.layoutManager = GridLayoutManager(context, columns)
        return recyclerView
    }

    /**
     * Returns mFocusedEditText if it is set, otherwise the Activity's focused view. It throws if
     * neither is available, for example when the view's context neither is nor wraps an Activity.
     */
    fun getCurrentFocus() : View? {
        mFocusedEditText?.let {
            return it
        }
        // Walks the wrapper chain, because a view's context may be a ContextWrapper around the
        // Activity rather than the Activity itself.
        var context = context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        if (context is Activity) {
            return context.currentFocus
        }
        // Reached only when no Activity is found in the chain; when an Activity is found, a null
        // currentFocus is returned, not thrown.
        throw IllegalStateException("没有获取到当前拥有焦点的View,请手动设置")
    }

    private inner class LucaExppressionsAdapter(val texts: Array<String?>, val icons: IntArray) : RecyclerView.Adapter<LucaViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LucaViewHolder {
            return LucaViewHolder(viewGroup)
        }

        override fun getItemCount(): Int {
            // Always rows * columns, because adaptRecyclerView sizes the icon array to the full
            // page even when fewer tokens fill it.
            return icons.size
        }

        override fun onBindViewHolder(expressionHolder: LucaViewHolder, i: Int) {
            expressionHolder.onBindView(texts[i], icons[i])
        }
    }

    inner class LucaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_luca_expression, parent, false)) {
        private val mLlExpression: LinearLayout by bindView(R.id.ll_expression)
        private val mIvExpression: ImageView by bindView(R.id.iv_expression)
        private val mTvName: TextView by bindView(R.id.tv_name)
        fun onBindView(name: String?, icon: Int) {
            mTvName.text = getNameText(name)
            mIvExpression.setImageResource(icon)
            // The listener captures this cell's name and icon, so every rebind replaces it with
            // the current slot's values.
            mLlExpression.setOnClickListener { v ->
                val currentFocus = getCurrentFocus()
                // Focus on anything other than an EditText, or no focus at all, makes the click do
                // nothing.
                if (currentFocus is EditText) {
                    if (currentFocus is ExpressionEditText) {
                        val maxLength = currentFocus.getMaxLength()
                        // -1 means no limit. Otherwise the full bracketed token length counts: a
                        // limit of 10 with 8 characters typed and a 5-character token gives 13 >
                        // 10, so the click is ignored.
                        if (maxLength != -1) {
                            val currentLength = currentFocus.text.toString().length
                            if (currentLength + (name?.length ?: 0) > maxLength) {
                                return@setOnClickListener
                            }
                        }
                    }
                    // Reached only when the focused view is an EditText and any ExpressionEditText
                    // limit allows the whole token; context here is the pager's.
                    Expressions.addCustomerExpression(context, currentFocus, name, icon)
                }
            }
        }

        /**
         * Labels only tokens of the [:text] form: [:abc] yields abc, while a plain [abc] has no
         * colon after the bracket and yields an empty label.
         */
        private fun getNameText(name: String?): String {
            // Any exception, such as a null name reaching the matcher, falls through to the empty
            // label.
            try {
                val pattern = Pattern.compile("\\[:(.*?)\\]")
                val matcher = pattern.matcher(name)
                if (matcher.find()) {
                    return matcher.group(1)
                }
            } catch (ignored: Exception) {
            }

            return ""
        }
    }

    companion object {
        /**
         * Regex-escaped tokens joined by pipes; adaptRecyclerView splits on the pipe and strips
         * the backslashes, and only indices from initOffset on are shown.
         */
        private const val EXPRESSION_STRING = "\\[\u5fae\u7b11\\]|\\[\u6487\u5634\\]|\\[\u8272\\]|\\[\u5f97\u610f\\]|\\[\u5927\u54ed\\]|\\[\u5bb3\u7f9e\\]|\\[\u4e0d\u8bed\\]|\\[\u54c8\u6b20\\]|\\[\u5c34\u5c2c\\]|\\[\u6124\u6012\\]|\\[\u8c03\u76ae\\]|\\[\u9f87\u7259\\]|\\[\u60ca\u6050\\]|\\[\u5077\u7b11\\]|\\[\u574f\u7b11\\]|\\[\u53ef\u601c\\]|\\[\u59d4\u5c48\\]|\\[\u6655\\]|\\[\u5de6\u54fc\u54fc\\]|\\[\u53f3\u54fc\u54fc\\]|\\[\u5618\\]|\\[\u5410\\]|\\[\u7591\u95ee\\]|\\[\u998b\\]|\\[\u594b\u6597\\]|\\[\u9f13\u638c\\]|\\[\u61a8\u7b11\\]|\\[\u6c57\\]|\\[\u6572\\]|\\[\u4eb2\u4eb2\\]|\\[\u7761\\]|\\[\u518d\u89c1\\]|\\[\u6293\u72c2\\]|\\[\u5492\u9a82\\]|\\[\u8870\\]|\\[\u793a\u7231\\]|\\[\u7231\u5fc3\\]|\\[\u5fc3\u788e\\]|\\[\u73ab\u7470\\]|\\[\u51cb\u8c22\\]|\\[\u5f3a\\]|\\[\u5f31\\]|\\[\u62e5\u62b1\\]|\\[\u63e1\u624b\\]|\\[\u62b1\u62f3\\]|\\[\u80dc\u5229\\]|\\[\u4fbf\u4fbf\\]|\\[\u83dc\u5200\\]|\\[\u86cb\u7cd5\\]|\\[\u5496\u5561\\]|\\[\u897f\u74dc\\]|\\[\u5564\u9152\\]|\\[\u7bee\u7403\\]|\\[\u8db3\u7403\\]|\\[\u4e52\u4e53\\]|\\[\u95ea\u7535\\]|\\[\u592a\u9633\\]|\\[\u6708\u4eae\\]|\\[\u70b8\u5f39\\]|\\[\u732a\u5934\\]|\\[\u7b11\u5bb9\\]|\\[\u5927\u7b11\\]|\\[\u5077\u4e50\\]|\\[\u9b3c\u8138\\]|\\[\u8272\u772f\u772f\\]|\\[\u62cd\u624b\\]|\\[\u5f2f\u5f2f\u7b11\\]|\\[\u4eb2\u5634\\]|\\[\u5410\u820c\u5934\\]|\\[\u9ed1\u7ebf\\]|\\[\u5fae\u5fae\u7b11\\]|\\[\u7f8e\u6ecb\u6ecb\\]|\\[\u50b2\u6162\\]|\\[\u6d41\u6cea\\]|\\[\u53d8\u8138\\]|\\[\u6012\u706b\\]|\\[\u65e0\u8bed\\]|\\[\u6ef4\u6c57\\]|\\[\u60ca\u5413\\]|\\[\u618b\u5c48\\]|\\[\u96be\u53d7\\]|\\[\u5de6\u770b\\]|\\[\u53f3\u770b\\]|\\[\u4e0d\u8212\u670d\\]|\\[\u72af\u56f0\\]|\\[\u7761\u89c9\\]|\\[\u5b89\u9759\\]|\\[\u601d\u8003\\]|\\[\u95ed\u5634\\]|\\[\u554a\\]|\\[\u8036\\]|\\[\u9524\u5b50\\]|\\[\u7591\u60d1\\]|\\[\u5f3a\u58ee\\]|\\[\u556a\\]|\\[\u5403\\]|\\[\u6c34\u679c\u5200\\]|\\[\u5c0f\u732a\\]|\\[\u7c91\u7c91\u541b\\]|\\[\u8d5e\\]|\\[\u8e29\\]|\\[\u7275\u624b\\]|\\[\u8036\u8036\\]|\\[\u5408\u5341\\]|\\[\u96f7\u7535\\]|\\[\u7830\\]|\\[\u56fd\u7403\\]|\\[\u6253\u7bee\u7403\\]|\\[\u8e22\u8db3\u7403\\]|\\[\u751f\u65e5\\]|\\[\u9633\u5149\\]|\\[\u98de\u543b\\]|\\[\u9c9c\u82b1\\]|\\[\u67af\u840e\\]|\\[\u6843\u5fc3\\]|\\[\u788e\u88c2\\]|\\[\u4e0b\u5348\u8336\\]|\\[\u590f\u65e5\\]|\\[\u665a\u5b89\\]|\\[\u5e72\u676f\\]|\\[:\u4f60\u597d\\]|\\[:\u518d\u89c1\\]|\\[:\u52a0\u6cb9\\]|\\[:\u5475\u5475\\]|\\[:\u5927\u54ed\\]|\\[:\u54fc\u54fc\\]|\\[:\u56f0\\]|\\[:\u64a9\\]|\\[:\u65e0\u6240\u8c13\\]|\\[:\u6211\u6655\\]|\\[:\u6bdb\u7ebf\u7403\\]|\\[:\u751f\u6c14\\]|\\[:\u76b1\u7709\\]|\\[:\u76ef\\]|\\[:\u7761\\]|\\[:\u7279\u522b\u8d5e\\]"
    }
}

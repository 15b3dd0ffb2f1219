/*
 * Displays mention text that can fold to a short preview. Text passed to setText is first run
 * through an optional ParserConverter and expression parsing, then cached in showText. The view
 * then shows either the first 21 characters followed by a clickable "...展开", or the full text
 * followed by a clickable "  收起". Tapping the label flips isFold, sets isChange and calls setText
 * again, which rebuilds the display from the cached text instead of reparsing it. Highlight and
 * topic clicks from HtmlTagHandler are forwarded to callBack.
 */
package com.dorrorel.lib.widgets.view.mentions.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.view.mentions.parser.HtmlTagHandler
import com.dorrorel.lib.widgets.view.mentions.text.listener.ParserConverter
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

class FoldingMentionTextView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) :
    AppCompatTextView(context, attrs, defStyle), HtmlTagHandler.HtmlClick {

    protected var mParserConverter: ParserConverter? = null
    private var mExpressionsEnabled: Boolean = false
    private val isBigEnabled: Boolean
    /**
     * Attributes are read from the ExpressionEditText styleable and recycled at the end of init,
     * so ta must not be read after construction.
     */
    val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpressionEditText)
    private var showText: CharSequence? = ""
    private var isFold: Boolean = true
    var spannableString = SpannableString("")
    private var isChange: Boolean = false


    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

    init {
        // Expression parsing defaults to on and large expressions default to off.
        mExpressionsEnabled =
            ta.getBoolean(R.styleable.ExpressionEditText_eet_enable_expressions, true)

        isBigEnabled = ta.getBoolean(R.styleable.ExpressionEditText_eet_isbig_expressions, false)

        ta.recycle()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // For external calls, showText is rebuilt from the new text: it is converted only when
        // non-empty and a converter is set, then expressions are parsed. For toggle calls
        // (isChange true) the passed text is ignored and the cached showText is reused.
        if (!isChange){
            showText = text ?: ""
            if(!TextUtils.isEmpty(text)){
                mParserConverter?.let {
                    showText = it.convert(text, this)
                }
            }
            if (mExpressionsEnabled) {
                showText = parseExpressions(showText!!)
            }
        }
        // Reset so that the next external setText parses its text again.
        isChange = false
        if(isFold){
            foldText()
        }else{
            expandText()
        }

        // The TextView receives the folded or expanded spannable, not the text that was passed in.
        super.setText(spannableString, type)
    }

    /**
     * 收起文字
     */
    fun foldText(){
        // Text of 21 characters or fewer is shown as is, with no toggle. For a 30-character text
        // the folded form is 21 + 5 = 26 characters long.
        if(TextUtils.isEmpty(showText) || showText!!.length<=21){
            spannableString = SpannableString(showText?:"")
        }else{
            var foldedText:CharSequence = TextUtils.concat(showText!!.subSequence(0,21), "...展开")
            spannableString = SpannableString(foldedText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    isFold = false
                    isChange = true
                    // Because isChange is true, this call rebuilds the expanded form from
                    // showText.
                    setText(showText)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#000000")
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }
            // The span covers only the last two characters ("展开"). For the 26-character example
            // above that is 24 to 26.
            spannableString.setSpan(clickableSpan, foldedText.length-2, foldedText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

    }

    /**
     * 展开文字
     */
    fun expandText() {
        // The same 21-character threshold applies, so short text never gets a toggle in either
        // state.
        if(TextUtils.isEmpty(showText) || showText!!.length<=21){
            spannableString = SpannableString(showText?:"")
        }else{
            // For a 30-character text this becomes 30 + 2 spaces + 2 = 34 characters, and the span
            // below covers 32 to 34 ("收起").
            var expandedText:CharSequence = TextUtils.concat(showText!!, "  收起")
            spannableString = SpannableString(expandedText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    isFold = true
                    isChange = true
                    setText(showText)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#000000")
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false

                }
            }
            spannableString.setSpan(clickableSpan, expandedText.length-2, expandedText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    fun setParserConverter(parserConverter: ParserConverter?) {
        this.mParserConverter = parserConverter
    }

    var callBack: MentionTextView.OnHighlightClick? = null
    /**
     * Forwards the highlight id to callBack and does nothing when no callback is set.
     */
    override fun setOnClick(id: Int) {
        if (callBack != null)
            callBack!!.highlightCallBack(id)
    }

    override fun setOnTopicClick(id: Int) {
        if (callBack != null)
            callBack!!.highlightTopicCallBack(id)
    }

    fun setOnClickCallBack(call: MentionTextView.OnHighlightClick) {
        this.callBack = call
    }

    /**
     * Returns its input unchanged.
     */
    fun wrapper(text: CharSequence?): CharSequence? {
        return text
    }

    protected fun parseExpressions(text: CharSequence): CharSequence {
        // Uses the current text size truncated to an int. Fold toggles reuse the already parsed
        // showText, so a size change only takes effect on the next external setText.
        return Expressions.parseExpressions(context, text, textSize.toInt(), isBigEnabled)
    }

    fun isExpressionsEnable(): Boolean {
        return mExpressionsEnabled
    }
}

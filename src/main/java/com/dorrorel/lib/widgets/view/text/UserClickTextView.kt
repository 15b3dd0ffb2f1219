/*
 * Shows a text body preceded by one or two clickable user names and a colored separator, and
 * reports taps on those names to an IUserClickListener. setUser or setUsers builds the prefix into
 * mUserCharSequence, and setContent joins that prefix with the body passed through applySpan
 * before handing it to the parent's setText. A span click sets mUserClicked, so the wrapped view
 * click listener skips that tap. A long press sets mLongClickPerformed, which disables span clicks
 * until the next ACTION_DOWN.
 */
package com.dorrorel.lib.widgets.view.text

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dorrorel.basic.utils.click
import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

open class UserClickTextView : ExpressionTextView {

    /**
     * Body text only, without the user prefix; getText returns this value and setContent rebuilds
     * from it.
     */
    private var mTextCharSequence: CharSequence? = null

    /**
     * Prefix carrying the click and separator spans, or null when no prefix is shown.
     */
    private var mUserCharSequence: CharSequence? = null
    private var mUserMask: String? = null
    private var mUserColor:Int = Color.BLACK

    private var mSeparator:String = ": "
    private var mSeparatorColor:Int = Color.BLACK

    /**
     * Set by a span click and cleared by the next view click, so one tap does not reach both
     * listeners.
     */
    private var mUserClicked:Boolean = false
    private var mLongClickPerformed = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        // With the one-argument constructor attrs is null, so nothing is read and no text is shown
        // until setContent is called.
        attrs?.apply {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.UserClickTextView)

            mUserColor = ta.getColor(R.styleable.UserClickTextView_user_color, Color.BLACK)
            mUserMask = ta.getString(R.styleable.UserClickTextView_user_mask)

            ta.getString(R.styleable.UserClickTextView_separator)?.apply {
                mSeparator = replaceSemicolon(this)
            }
            mSeparatorColor = ta.getColor(R.styleable.UserClickTextView_separator_color, Color.BLACK)

            mTextCharSequence = ta.getString(R.styleable.UserClickTextView_text)

            // Format: "id_name" for one user, "id_name|id_name" for two users
            ta.getString(R.styleable.UserClickTextView_user)?.apply {
                // Example: "12_Ann|34_Bob" gives setUsers(12, "Ann", 34, "Bob"), while "12_Ann"
                // gives setUser(12, "Ann"); segments past the second are ignored.
                val segments = split("|")
                if (segments.isNotEmpty()) {
                    if (segments.size >= 2) {
                        val user1 = segments[0].split("_")
                        val user2 = segments[1].split("_")
                        setUsers(user1[0].toLong(), user1[1], user2[0].toLong(), user2[1], false)
                    } else {
                        val user = segments[0].split("_")
                        setUser(user[0].toLong(), user[1], false)
                    }
                }
            }

            // The users above are set with forceUpdate false, so this single call builds the
            // displayed text once.
            setContent(mTextCharSequence)
        }
    }

    fun setUser(id:Long, name:String, forceUpdate:Boolean = false) {
        val spannableStringBuilder = SpannableStringBuilder()
        // Example: name "Ann" and separator ": " give "Ann: ", with the click span on 0..3 and the
        // separator color on 3..5.
        spannableStringBuilder.append(name).setSpan(ClickSpannable(id, name), 0,name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(mSeparator).setSpan(ForegroundColorSpan(mSeparatorColor), spannableStringBuilder.length-mSeparator.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mUserCharSequence = spannableStringBuilder

        if (forceUpdate)
            setContent(mTextCharSequence)
    }

    fun setUsers(id1:Long, name1:String, id2:Long, name2:String, forceUpdate:Boolean = false) {
        // Example: mask "%s reply %s" with Ann and Bob gives "Ann reply Bob"; start1 is 0 and the
        // search for Bob starts at index 3, finding 10, so the spans cover 0..3 and 10..13, then
        // ": " takes 13..15. Without a mask the names are joined directly.
        val format:CharSequence = mUserMask?.run{ String.format(mUserMask!!, name1, name2) }?:"$name1$name2"
        val spannableStringBuilder = SpannableStringBuilder(format).apply {
            var start1 = format.indexOf(name1)
            setSpan(ClickSpannable(id1, name1), start1, start1+name1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val start2 = format.indexOf(name2, name1.length)
            setSpan(ClickSpannable(id2, name2), start2, start2+name2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableStringBuilder.append(mSeparator).setSpan(ForegroundColorSpan(mSeparatorColor), spannableStringBuilder.length-mSeparator.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mUserCharSequence = spannableStringBuilder

        if (forceUpdate)
            setContent(mTextCharSequence)
    }

    fun clearUser(forceUpdate:Boolean = false) {
        mUserCharSequence = null

        if (forceUpdate)
            setContent(mTextCharSequence)
    }

    /**
     * The mask is read only by the next setUsers call, so forceUpdate alone does not reformat an
     * existing prefix.
     */
    fun setUserMask(mask:String, forceUpdate:Boolean = false) {
        mUserMask = mask
        if (forceUpdate)
            setContent(mTextCharSequence)
    }

    fun setUserColor(color:Int, forceUpdate:Boolean = false) {
        mUserColor = color
        if (forceUpdate)
            setContent(mTextCharSequence)
    }

    /**
     * Only the next setUser or setUsers uses the new separator or color; the current prefix keeps
     * the old one.
     */
    fun setSeparator(separator:String) {
        mSeparator = replaceSemicolon(separator)
    }

    fun setSeparatorColor(color:Int) {
        mSeparatorColor = color
    }

    private fun replaceSemicolon(str: String):String  {
        return str.replace("：", ": ")
    }

    /**
     * Subclasses can style the body here; the user prefix is never passed through this method.
     */
    protected open fun applySpan(text:CharSequence):CharSequence {
        return text
    }

    /**
     * Each call rebuilds the whole text, so prefix changes made without forceUpdate appear here.
     */
    fun setContent(text: CharSequence?) {
        mTextCharSequence = text

        SpannableStringBuilder().apply {
            mUserCharSequence?.apply {
                append(this)
            }

            mTextCharSequence?.apply {
                append(applySpan(this))
            }
        }.apply {
            super.setText(this)
        }
    }

    override fun getText(): CharSequence? {
        return mTextCharSequence
    }

    // Clicks already handled by a user span are not passed on
    override fun setOnClickListener(l: OnClickListener?) {
        // The flag is reset after every view click, whether or not the listener ran.
        super.setOnClickListener {
            if (!mUserClicked)
                l?.onClick(it)
            mUserClicked = false
        }
    }

    fun getFullText():CharSequence? {
        return super.getText()
    }

    /**
     * Passing null leaves any movement method that was already set in place.
     */
    fun setUserClickListener(listener: IUserClickListener?) {
        mIUserClickListener = listener
        if (listener != null)
            setMovementMethod(LinkMovementMethod.getInstance())
    }

    private var mIUserClickListener: IUserClickListener? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Masking drops the pointer index bits so the action compares equal to ACTION_DOWN.
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            // Cleared at the start of each gesture so a long press from an earlier gesture does
            // not block later taps.
            MotionEvent.ACTION_DOWN -> mLongClickPerformed = false

            else -> {
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun performLongClick(): Boolean {
        mLongClickPerformed = true
        return super.performLongClick()
    }

    override fun performLongClick(x: Float, y: Float): Boolean {
        mLongClickPerformed = true
        return super.performLongClick(x, y)
    }

    inner class ClickSpannable(val id:Long, val name:String) : ClickableSpan() {

        override fun onClick(widget: View) {
            // A click that ends a long press is ignored, so the user listener does not fire as
            // well.
            if (mLongClickPerformed) return
            // Only a non-null result from click() marks the tap as handled and notifies the
            // listener.
            if (widget.click() != null) {
                mUserClicked = true
                mIUserClickListener?.onUserClick(id, name)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // The color is read at draw time, so a new user color shows once the text is redrawn.
            ds.color = mUserColor
            ds.isUnderlineText = false
        }
    }
}

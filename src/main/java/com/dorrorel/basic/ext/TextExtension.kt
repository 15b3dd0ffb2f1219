/*
 * Provides text helpers: clipboard copy, trimming and emptiness checks, Chinese detection,
 * line-break conversion between plain text and HTML, HTML link, colour and keyword markup, URL
 * encoding, width-weighted character counts, line estimates, and reading files into strings or
 * Base64. Most helpers take a nullable receiver and return null, false, 0 or "" on null input
 * instead of throwing. Markup built by convert2Link, color and highlightKeywords becomes styled
 * text through fromHtml. The @JvmName functions give Java callers plain static forms that forward
 * to the extensions, and no state is shared between calls.
 */
package com.dorrorel.basic.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dorrorel.basic.utils.TextImageGetter
import com.dorrorel.basic.utils.hasN

import java.io.FileInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * 复制到剪贴板
 */
fun CharSequence?.clip(context: Context, label: CharSequence): Boolean {
    // Returns false, and copies nothing, when the text is null, the clipboard service is
    // unavailable, or the service is not a ClipboardManager.
    if (this == null) return false
    val service = context.getSystemService(Context.CLIPBOARD_SERVICE) ?: return false
    if (service is ClipboardManager) {
        service.setPrimaryClip(ClipData.newPlainText(label, this))
        return true
    }
    return false
}

/**
 * 去除两端空格和换行
 * 不要用replace(" ", "")，那样会把中间的空格也去掉
 */
fun CharSequence?.trim(): CharSequence? {
    if (null == this) return null
    if (this.isEmpty()) return ""

    var start = 0
    var len = this.length

    //start to find trim head
    while (start < len
        && (this[start] == ' ' || this[start] == '\u00A0' || this[start] == '\n'
            || this[start] == '\r')
    ) {
        ++start
    }

    //find trim tail
    while (len > start
        && (this[len - 1] == ' ' || this[len - 1] == '\n' || this[len - 1] == '\r')
    ) --len

    return subSequence(start, len)
}

/**
 * 判断是否为空
 */
fun CharSequence?.isEmpty(): Boolean {
    // Also true for the literal text "null" in any case, such as "NULL", so a stringified null
    // value counts as empty.
    return TextUtils.isEmpty(this) || "null".equals(this.toString(), true)
}

/**
 * 判断是否为空（去除空白后）
 */
fun CharSequence?.isStrictEmpty(): Boolean {
    // getTrimmedLength ignores every char <= ' ' at both ends, so "  \n\t" counts as strictly
    // empty.
    return TextUtils.isEmpty(this) || TextUtils.getTrimmedLength(this) == 0
}

/**
 * 判断是否为中文
 */
fun Char.isChinese(): Boolean {
    // Beyond ideographs, this also accepts CJK punctuation, full-width forms and general
    // punctuation such as the em dash, so callers get true for those symbols too.
    val ub = Character.UnicodeBlock.of(this)
    return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
        || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
        || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
        || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
        || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
        || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
}

/**
 * "安".string2Unicode() -> \u5b89
 */
fun String.string2Unicode(): String {
    val builder = StringBuilder()
    toCharArray().forEach {
        if (it.isChinese()) {
            builder.append("\\u").append(Integer.toHexString(it.toInt()))
        } else {
            builder.append(it)
        }
    }

    return builder.toString()
}

/**
 * 判断是否包含中文
 */
fun CharSequence?.containsChinese(): Boolean {
    val string = this?.let {
        var end = it.length - 1
        var start = 0
        var startFound = false
        // The loop first advances start past chars <= ' ', then walks end back; it only proves
        // that a non-blank core exists, and the scan below still runs over the untrimmed text.
        while (start <= end) {
            val blank = it[if (startFound) end else start] <= ' '
            if (!startFound) {
                if (blank) start++ else startFound = true
            } else {
                if (blank) end-- else break
            }
        }

        val trimmed = it.subSequence(start, end + 1)
        if ("" == trimmed) {
            return false
        }
        it
    } ?: return false
    for (i in string.indices) {
        if (string[i].isChinese()) return true
    }
    return false
}

/**
 * 判断是否包含关键字
 */
fun CharSequence?.containsKeyword(keyword: CharSequence?): Boolean {
    // An empty keyword returns true for any non-null receiver, because every text contains "".
    return this != null && keyword != null && contains(keyword)
}

fun CharSequence?.containsBlankLines(): Boolean {
    return this != null
        && (this.contains("\n") || this.contains("\r") || this.contains("\n\r"))
}

/**
 * 去除空行
 */
fun CharSequence?.removeBlankLines(): String? {
    if (null == this) return null
    var temp = this
    // Line breaks are turned into spaces, not deleted. "\n\r" is replaced first so that "a\n\rb"
    // becomes "a b", whereas "a\r\nb" becomes "a  b".
    temp = Regex("\n\r").replace(temp, " ")
    temp = Regex("\n").replace(temp, " ")
    temp = Regex("\r").replace(temp, " ")
    return temp.toString()
}

/**
 * 将换行符转换为Html中支持的换行
 */
fun CharSequence?.convertLineBreakerToHtml(): CharSequence? {
    var temp = this
    if (null == temp) return null
    if (temp.contains("\n") || temp.contains("\r")) {
        // The same order applies here: "\n\r" gives one <br/>, but "\r\n" gives two.
        temp = Regex("\n\r").replace(temp, "<br/>")
        temp = Regex("\n").replace(temp, "<br/>")
        temp = Regex("\r").replace(temp, "<br/>")
        return temp
    }
    return temp
}

/**
 * 将Html中支持的换行转换为Java字符串的换行
 */
fun CharSequence?.convertLineBreakerToJava(): CharSequence? {
    var temp = this
    if (null == temp) return null
    // Only the exact spelling "<br/>" is converted; "<br>" and "<br />" stay as they are, and
    // every remaining \r ends up as \n.
    temp = Regex("<br/>").replace(temp, "\n")
    temp = Regex("\n\r").replace(temp, "\n")
    temp = Regex("\r").replace(temp, "\n")
    return temp
}

/**
 * Html.fromHtml()
 */
fun String.fromHtml(): Spanned {
    // When hasN() is true, the flags overload is used in compact mode; otherwise the
    // single-argument deprecated form is used.
    return if (hasN()) Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    else @Suppress("DEPRECATION") Html.fromHtml(this)
}

// 普通函数形式, 如 isEmpty(text) (JvmName 避免与扩展函数的签名冲突)
@JvmName("fromHtmlOf")
fun fromHtml(text: String?): Spanned = (text ?: "").fromHtml()

/**
 * Java callers see trimOf, isEmptyOf and the like; each one forwards to its extension, so null
 * handling is the same.
 */
@JvmName("trimOf")
fun trim(text: CharSequence?): CharSequence? = text.trim()

@JvmName("isEmptyOf")
fun isEmpty(text: CharSequence?): Boolean = text.isEmpty()

@JvmName("isStrictEmptyOf")
fun isStrictEmpty(text: CharSequence?): Boolean = text.isStrictEmpty()

@JvmName("containsBlankLinesOf")
fun containsBlankLines(text: CharSequence?): Boolean = text.containsBlankLines()

@JvmName("removeBlankLinesOf")
fun removeBlankLines(text: CharSequence?): String? = text.removeBlankLines()

/**
 * 通过Html添加跳转功能
 */
fun String.convert2Link(link: String): String = "<a href= '$link'>$this</a>"

/**
 * 颜色处理
 */
fun String.color(color: Int): String = "<font color= '$color'>$this</font>"

/**
 * 高亮关键字
 */
fun String.highlightKeywords(keywords: Array<String>, color: Int): Spanned {
    var temp = this
    if (keywords.isNotEmpty()) {
        // Pattern.quote makes each keyword match literally, so "c++" is not read as a regex. In
        // the alternation, an earlier keyword wins at the same position.
        val regex = Pattern.compile(
            keywords.joinToString("|") { Pattern.quote(it) },
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        ).toRegex()
        // A match is replaced by the keyword's own spelling, so keyword "Java" turns "java" in the
        // text into a coloured "Java". The rest of the text reaches fromHtml as is, so any markup
        // in it is interpreted.
        temp = regex.replace(temp) { m ->
            (keywords.firstOrNull { it.equals(m.value, true) } ?: m.value).color(color)
        }
    }
    return temp.fromHtml()
}

/**
 * 字符串编码
 */
fun String?.encode(): String? {
    if (this == null) return null

    var encodeStr: String = this

    try {
        // Form encoding in UTF-8 turns "a b/安" into "a+b%2F%E5%AE%89". If an exception is caught,
        // the input is returned unchanged.
        encodeStr = URLEncoder.encode(encodeStr, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }

    return encodeStr
}

/**
 * 字符串解码
 */
fun String?.decode(): String? {
    if (this == null) return null
    if (TextUtils.isEmpty(this)) return this

    var decodeStr: String = this

    try {
        // Malformed % sequences throw IllegalArgumentException, and the text is then returned
        // undecoded; "+" decodes to a space.
        decodeStr = URLDecoder.decode(decodeStr, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
    return decodeStr
}

/**
 * 计算字数不同于String.length(), String.length()是计算字符数;
 * 而这里计算的字是按照文本字数方式来计算, 规则是
 * 字符在0x391到0xFFE5之间(中文、日文等)计为两个,
 * 不大于255的字符计为一个，其他字符不计
 *
 * @return 字数
 */
fun String?.calculatePlaces(): Int {
    if (this == null) return 0

    var len = 0

    // For example, "安a" counts 3. Chars from 0x100 to 0x390, and those above 0xFFE5, count 0,
    // while each surrogate half counts 2, so one emoji counts 4.
    this.forEach {
        // in [0x391, 0xFFE5]
        if (0x391 <= it.toInt() && 0xFFE5 >= it.toInt())
            len += 2
        else if (0xff >= it.toInt())
            len++
    }

    return len
}

/**
 * 计算第N个文本
 *
 * @param limit 需要计算的字数
 * @return 字数达到limit时的字符位置，如果达不到, 则返回length
 */
fun String.calculateExceedPosition(limit: Int): Int {
    var counter = 0
    val source = this.toCharArray()
    // The index returned is the char at which the count reaches limit, counting that char. "ab安c"
    // with limit 3 returns 2, because 安 lifts the count from 2 to 4. A limit of 0 or less returns
    // 0 for non-empty text.
    for (i in source.indices) {
        val c = source[i]
        if (0x391 <= c.toInt() && 0xFFE5 >= c.toInt()) {
            counter += 2
        } else if (0xff >= c.toInt()) {
            counter += 1
        }

        if (counter >= limit) {
            return i
        }
    }
    return source.size
}

/**
 * 计算文本的总行数
 */
fun CharSequence.calculateLines(width: Int, textSize: Int): Int {
    // Text is split only on '\n', and the last segment is always added, so "ab\n" yields "ab" plus
    // an empty segment, which counts as a line.
    val strings = ArrayList<CharSequence>()
    var beginIndex = 0
    var result = 0
    for (i in 0 until this.length) {
        if (this[i] == '\n') {
            strings.add(subSequence(beginIndex, i))
            beginIndex = i + 1
        }
    }
    strings.add(subSequence(beginIndex, this.length))

    // Chars per line is width / sp2px(textSize). With 10 per line, "abcdefghijkl\nxy" gives 2 plus
    // 1, so 3. Each line between newlines counts at least once, also when empty or when no char fits.
    val line = width / sp2px(textSize)
    strings.forEach {
        val length = it.length
        val size = if (line > 0) length / line else 0
        val add = if (line > 0) length % line else 0
        result += maxOf(1, size + if (add == 0) 0 else 1)
    }
    return result
}

/**
 * 检测话题的长度，有话题超过`22`个字符时返回false
 */
fun String.checkTopicsLength(): Boolean {
    // The non-greedy pattern pairs hashes from left to right, and "." does not cross newlines. The
    // length includes both '#', so 21 chars between them give 23 and return false.
    val m = Pattern.compile("#.*?#", Pattern.UNICODE_CASE).matcher(this)
    while (m.find()) {
        if (m.group() != null && m.group().length > 22) return false
    }
    return true
}

/**
 * 文件转Base64字符串
 */
fun String?.imageToBase64(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    var inputStream: InputStream? = null
    var data: ByteArray?
    var result = ""
    try {
        inputStream = FileInputStream(this)
        // For a local file, available() gives its size, and the whole file is read into one array.
        // Base64.DEFAULT adds line breaks to the output. Any failure yields "", and the stream is
        // closed in finally.
        val len = inputStream.available()
        data = ByteArray(len)
        inputStream.read(data)
        result = Base64.encodeToString(data, Base64.DEFAULT)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        inputStream?.let {
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    return result
}

/**
 * 文件转字符串
 */
fun String?.anniText(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    var inputStream: InputStream? = null
    var result = ""
    try {
        inputStream = FileInputStream(this)
        val len = inputStream.available()
        val data = ByteArray(len)
        inputStream.read(data)
        // String(ByteArray) uses the platform default charset, which is UTF-8 on Android. Read
        // failures return "".
        result = String(data)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        inputStream?.let {
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    return result
}

/**
 * Base64字符串转图片资源
 */
fun String?.stringToDrawable(context: Context?): Drawable? {
    if (context == null) return null
    if (this == null) return null
    // Inputs shorter than 10 chars return null. Decoding happens before the try block, so
    // malformed Base64 raises IllegalArgumentException to the caller.
    if (this.length < 10) return null
    var dr: Drawable? = null
    val data = Base64.decode(this.toByteArray(), Base64.DEFAULT)
    if (data == null) return null
    try {
        // If no bitmap can be decoded, assigning the result to the non-null Bitmap type throws,
        // and the catch then leaves dr null.
        val bitmap: Bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.size)
        dr = BitmapDrawable(context.resources, bitmap)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return dr
}

/**
 * 在TextView中设置图片与文字
 */
fun setDrawableInText(context: Context, tv: TextView, str: String, drawableIds: IntArray) {
    val stringBuffer = StringBuffer()
    for (t in drawableIds) {
        // Each id becomes an img tag whose src is the decimal id, for TextImageGetter to resolve.
        // The images come before the text, in array order.
        stringBuffer.append("<img src=").append("'").append(t).append("'>")
    }
    tv.text = Html.fromHtml(stringBuffer.append(str).toString(), TextImageGetter(context), null)
}


/**
 * 执行f并返回true，例如：consume {
 *     ...
 * }
 */
inline fun consume(f: () -> Unit): Boolean {
    // Because the function is inline, a bare return inside f exits the caller and skips returning
    // true.
    f()
    return true
}

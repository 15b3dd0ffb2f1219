package com.dorrorel.core.newframe.retrofit

import android.util.Log

import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Interceptor

import okio.Buffer

/**
 * log拦截器
 */
class LogInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val charset = Charset.forName("UTF-8")
        val request = chain.request()
        //拦截到请求的body体，方便打印
        val body = request.body()
        var requestBodyStr: String? = null
        if (body != null) {
            //得到缓冲池对象
            val buffer = Buffer()
            // writeTo copies the body into a local buffer, and the original request is still
            // passed to proceed unchanged.
            body.writeTo(buffer)
            // 从contentType中获取charset
            var requestCharset = charset
            val contentType = body.contentType()
            if (contentType != null) {
                // 如果在contentType中没获取到，则默认utf-8
                requestCharset = contentType.charset(requestCharset)
            }
            //读取buffer
            requestBodyStr = buffer.readString(requestCharset!!)
        }
        //打印请求
        val builder = StringBuilder()
        builder.append("发送请求\n")
                .append(String.format("method：%s\nurl：%s\nheaders: %s\nbody：%s",
                        request.method(),
                        request.url(),
                        request.headers(),
                        requestBodyStr))
        Log.d("RetrofitLog", builder.toString())

        //拦截到响应结果，方便打印
        val response = chain.proceed(request)
        // 获取响应的body
        val responseBody = response.body()
        var responseBodyStr: String? = null
        if (responseBody != null) {
            //1.获取BufferedSource，source()为原始数据
            val source = responseBody.source()
            //2.表示提前读取body，Long.MAX_VALUE应该是body的最大长度，
            // 如果不加这个，默认就不会读取body，节省资源，打印的数据为空
            source.request(java.lang.Long.MAX_VALUE)
            //3.获得Buffer对象，咱们就是要从它获取原始数据
            val responseBuffer = source.buffer
            var responseCharset = charset
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // 这里需要传入默认字符集，否则获取的字符集可能是null，接下来clone的时候会出错
                    // 因为clone传的参数需要非null，否则崩溃，所以默认utf-8
                    responseCharset = contentType.charset(responseCharset)!!
                } catch (e: UnsupportedCharsetException) {
                    // If the declared charset is unsupported, the exception is printed and UTF-8
                    // is kept.
                    e.printStackTrace()
                }

            }
            //重点。。。。因为ResponseBody也是只能读一次，所以每次读取完，都要重新复制一份
            responseBodyStr = responseBuffer.clone().readString(responseCharset)
        }
        //打印请求结果
        val responseMsg = String.format("收到响应\n%s %s\n" + "请求url：%s\n" + "请求body：%s\n" + "响应body：%s",
                response.code(),  // HTTP 状态码
                response.message(),  // HTTP 请求信息
                response.request().url(),  // 请求 的 url资源
                requestBodyStr,
                decode(responseBodyStr))
        Log.d("RetrofitLog",  responseMsg)

        // The response is returned with its source still buffered, so downstream reading starts
        // from the first byte.
        return response
    }
    /**
     * 把 unicode 转 中文
     */
    fun decode(unicodeStr: String?): String? {
        // A null input, such as a missing response body, returns null, and the log then shows
        // "null".
        if (unicodeStr == null) {
            return null
        }
        val retBuf = StringBuffer()
        val maxLoop = unicodeStr.length
        var i = 0
        while (i < maxLoop) {
            if (unicodeStr[i] == '\\') {
                // The bound i < maxLoop - 5 guarantees that substring(i + 2, i + 6) stays in
                // range. A backslash among the last five characters is copied literally.
                if (i < maxLoop - 5 && (unicodeStr[i + 1] == 'u' || unicodeStr[i + 1] == 'U'))
                    try {
                        retBuf.append(java.lang.Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16).toChar())
                        i += 5
                    } catch (e: NumberFormatException) {
                        // When the four characters are not valid hex, only the backslash is
                        // appended. The following 'u' and the rest are copied one by one on later
                        // iterations.
                        retBuf.append(unicodeStr[i])
                    }
                else
                    retBuf.append(unicodeStr[i])
            } else {
                retBuf.append(unicodeStr[i])
            }
            i++
        }
        return retBuf.toString()
    }
}

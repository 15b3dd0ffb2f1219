/*
 * Retrofit converter factory built around one Gson instance. Response bodies are first parsed as
 * BaseResultBean to read status. Status 1 is parsed into the requested type. Status 2 becomes a
 * ResultException carrying the errorCode and errorMsg from ErrorCodeBean's data. Any other status
 * becomes a ResultException built from ErrorResultBean's status and msg. Request bodies are
 * written as UTF-8 JSON through Gson's adapter for the parameter type.
 */
package com.dorrorel.core.newframe.retrofit

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.dorrorel.core.newframe.data.BaseResultBean
import com.dorrorel.core.newframe.data.ErrorCodeBean
import com.dorrorel.core.newframe.data.ErrorResultBean
import com.dorrorel.lib.rx.exception.ResultException

import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

import retrofit2.Converter
import retrofit2.Retrofit

/**
 *自定义convert工厂类，修改数据返回处理方式
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit)
            : Converter<*, RequestBody>? {
        // Retrofit calls this for @Body parameters. @Field and @Query values go through string
        // conversion instead.
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        return GsonResponseBodyConverter(
                gson, type)
    }

    inner class GsonResponseBodyConverter(private val gson: Gson
            , private val type: Type) : Converter<ResponseBody, Any> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): Any {
            // The body can be read only once, so the string is kept and parsed up to twice below.
            val bodyString = value.string()
            val baseResultBean = gson.fromJson(bodyString, BaseResultBean::class.java)
            val code = baseResultBean.status
            //首先判断请求是否出错
            if (code!=1&&code!=2){
                val errorBean=gson.fromJson(bodyString, ErrorResultBean::class.java)
                throw ResultException(errorBean.status,errorBean.msg)
            }
            return if (code == 2) {//请求错误
                val errorCodeBean = gson.fromJson(bodyString, ErrorCodeBean::class.java)
                val bean=errorCodeBean.data
                throw ResultException(bean?.errorCode,bean?.errorMsg)
            } else {//请求成功
                // Only status 1 reaches here. The full JSON, including the status field, is parsed
                // into the method's declared return type.
                gson.fromJson<Any>(bodyString, type)
            }
        }
    }

    /**
     * 自定义RequestBodyConverter
     */
    internal inner class GsonRequestBodyConverter<T>(private val gson: Gson, adapter: TypeAdapter<T>) : Converter<T, RequestBody> {
        private val adapter: TypeAdapter<T>
        private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            // Gson streams into the okio buffer, and jsonWriter.close() flushes the writer before
            // the bytes are read out.
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            jsonWriter.close()
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }

        init {
            this.adapter = adapter
        }
    }

    companion object {
        fun create() : CustomGsonConverterFactory {
            return create(Gson())
        }
        /**
         * The no-argument create() above delegates here with a new Gson. An explicit null is
         * rejected with NullPointerException.
         */
        fun create(gson: Gson?
                   = Gson()
        ): CustomGsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return CustomGsonConverterFactory(gson)
        }
    }
}

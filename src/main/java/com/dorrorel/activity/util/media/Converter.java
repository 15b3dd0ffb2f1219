/*
 * A single-method callback that maps a raw String onto a value of type T.
 */
package com.dorrorel.activity.util.media;

/**
 * 把上传接口返回的文本转换成结果对象
 */
public interface Converter<T> {

    T convert(String result);
}

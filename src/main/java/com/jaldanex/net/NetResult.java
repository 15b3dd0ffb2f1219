/*
 * Contract for a request result that carries a delivery tag, can check its own legitimacy, and
 * records its ResultType source.
 */
package com.jaldanex.net;

public interface NetResult {

    /**
     * Where a result came from: the network request thread, a main-thread catch, or an internal
     * failure of the request method.
     */
    public enum ResultType {
        /**
         * 表示失败result的catch异常来自于网络请求线程
         */
        NET,
        /**
         * 表示是主线程中由于onCacheRequest返回null或者request方法出错导致的
         */
        CATCH,
        /**
         * 由于request内部方法执行错误导致的返回结果
         */
        INTERMEDIATE
    }

    Object getRequestDeliveredTag();

    void setRequestDeliveredTag(Object requestDeliveredTag);

    boolean checkResultLegitimacy();

    /**
     * 首先应该判断是否是其他catch
     *
     * @param resultType
     */
    void setResultType(ResultType resultType);

    ResultType getResultType();

}

package com.jaldanex.net;

/**
 * Keeps the delivered tag and result type of a {@link NetResult}; every parsed result is legitimate.
 */
public abstract class NetResultParent implements NetResult {

    private Object mRequestDeliveredTag;
    private ResultType mResultType;

    @Override
    public Object getRequestDeliveredTag() {
        return mRequestDeliveredTag;
    }

    @Override
    public void setRequestDeliveredTag(Object requestDeliveredTag) {
        mRequestDeliveredTag = requestDeliveredTag;
    }

    @Override
    public boolean checkResultLegitimacy() {
        return true;
    }

    @Override
    public void setResultType(ResultType resultType) {
        mResultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return mResultType;
    }
}

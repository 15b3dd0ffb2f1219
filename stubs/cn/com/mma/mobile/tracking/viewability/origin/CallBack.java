// Stand-in for the MMA viewability SDK's CallBack (cn.com.mma, not served).
package cn.com.mma.mobile.tracking.viewability.origin;

public interface CallBack {

    void onSuccess(String eventType);

    void onFailed(String errorMessage);
}

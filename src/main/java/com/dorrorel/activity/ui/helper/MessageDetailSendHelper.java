/*
 * Sends a text message to one fixed addressee as a signed, uncached POST, and tracks each
 * in-flight message by its millisecond timestamp until the reply arrives. send marks the message
 * as in progress, stores it in the map, queues the request and tells the listener to redraw. The
 * inner callback later removes the same entry and turns the server reply into success or failure
 * flags. Failures show a snackbar, and a success also posts an event on the shared bus.
 */
package com.dorrorel.activity.ui.helper;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calradex.volley.Request;
import com.dorrorel.activity.R;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.MessageDetailModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.fragment.MessageListFragment;
import com.dorrorel.activity.ui.fragment.PublishMessageFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailSendHelper {
    private Context mContext;
    private int mAddresseeId;
    private String mAddresseeName;
    private SnackUtil mSnackUtil;
    private Listener mListener;
    /**
     * Pending messages keyed by getMillis. Two sends with the same timestamp share one key, so the
     * second replaces the first, and whichever reply arrives first claims the later message.
     */
    private Map<Long, MessageDetailModel.Message> mMessages = new HashMap<>();

    public MessageDetailSendHelper(Context context, SnackUtil snackUtil, int addresseeId, String addresseeName) {
        mContext = context;
        mSnackUtil = snackUtil;
        mAddresseeId = addresseeId;
        mAddresseeName = addresseeName;
    }

    public void send(MessageDetailModel.Message message) {
        message.setProgressing(true);
        message.setFailed(false);
        // Stored before the request is queued so that any reply, even a fast one, finds the entry.
        mMessages.put(message.getMillis(), message);
        RequestManager.executeRequest(build(message, message.getMillis()), this);
        if (mListener != null) mListener.onNotify();
    }

    private SimpleRequest<PublishMessageFragment.ResultModel> build(MessageDetailModel.Message message, long taskId) {
        // The timestamp doubles as the task id the callback uses to look the message up again.
        CallBack callBack = new CallBack(0, taskId);

        // method 1 is a POST request
        SimpleRequest<PublishMessageFragment.ResultModel> request = new SimpleRequest<>(Request.Method.POST,
                "https://my.site.example/app/6/sendMsgSign.php", callBack, PublishMessageFragment.ResultModel.class);
        request.withParam("uId", String.valueOf(mAddresseeId));
        request.withParam("uName", mAddresseeName);
        request.withParam("myuid", LoginUtil.getInstance(mContext).getUid());
        // Leading and trailing whitespace is stripped from the body that is sent, while the
        // message object keeps its text as it was.
        request.withParam("msgContent", message.getContent().trim());
        request.withCookie(LoginUtil.getInstance(mContext).getCookie());
        request.setShouldCache(false);
        request.setShouldSign(true);
        return request;
    }

    /**
     * Only marks the message failed for display, and does nothing at all when no listener is set.
     * The request and its map entry stay in place, so a reply that still arrives overwrites these
     * flags.
     */
    public void cancel(MessageDetailModel.Message message) {
        if (mListener != null) {
            message.setProgressing(false);
            message.setFailed(true);
            mListener.onNotify();
        }
    }

    private class CallBack extends RequestCallBack<PublishMessageFragment.ResultModel> {

        private long mMillis;

        public CallBack(int what, long millis) {
            super(what);
            mMillis = millis;
        }

        @Override
        public void onResponse(PublishMessageFragment.ResultModel response) {
            // Removing the entry means each message is resolved once; a missing entry means it was
            // already settled, so the reply is ignored.
            MessageDetailModel.Message message = mMessages.remove(mMillis);
            if (message == null) return;
            if (response != null) {
                if (response.isSucceed()) {
                    message.setId(String.valueOf(response.getMessageId()));
                    message.setFailed(false);
                    message.setProgressing(false);
                    if (mListener != null) mListener.onNotify();
                    try {
                        // The server id is parsed back to an int. If it is not numeric, the
                        // exception is swallowed and no event is posted, though the message still
                        // shows as sent.
                        BusProvider.getInstance().post(new MessageListFragment.MessageEvent(Integer.parseInt(message.getId()),message.getIconUrl()));
                    } catch (Exception e) {
                    }
                } else {
                    mSnackUtil.show(response.getMessage());
                    message.setProgressing(false);
                    message.setFailed(true);
                    if (mListener != null) mListener.onNotify();
                }
            } else {
                // A null body counts as a failure and shows a generic string instead of a server
                // message.
                mSnackUtil.show(R.string.text_comment_send_faild);
                message.setProgressing(false);
                message.setFailed(true);
                if (mListener != null) mListener.onNotify();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);
            failure();
        }

        /**
         * Shared failure path: like onResponse, it claims the entry once, then clears the
         * in-progress flag and marks the message failed.
         */
        public void failure() {
            MessageDetailModel.Message push = mMessages.remove(mMillis);
            if (push == null) return;
            push.setProgressing(false);
            push.setFailed(true);
            if (mListener != null) mListener.onNotify();
        }
    }

    public interface Listener {
        void onNotify();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}

/*
 * Wraps a SpeechRecognizer set up for Mandarin dictation and forwards volume levels, recognized
 * text and errors to one registered SpeechResultListener. The constructor creates and configures
 * the recognizer; startSpeech cancels any running session before listening again. Each result's
 * JSON is flattened into plain text by parseIatResult before it is forwarded. Callbacks that
 * arrive with no listener registered are dropped.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechUtil {
    private SpeechRecognizer mRecognizer;
    private static SpeechUtil mInstance;
    private SpeechResultListener mSpeechResultListener;

    public static SpeechUtil getInstance(Context ctx) {
        // The context from the first call is kept; later contexts are ignored.
        if (mInstance == null) mInstance = new SpeechUtil(ctx);
        return mInstance;
    }

    public SpeechUtil(Context ctx) {
        // Field initializers run before the constructor body, so initListener is already set when
        // it is passed here.
        mRecognizer = SpeechRecognizer.createRecognizer(ctx, initListener);        //创建识别对象并初始化

        mRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");                   //语言类型为汉语
        mRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");                   // 口音为普通话

        // Values are given in milliseconds as strings: 4000 ms of silence before speech begins
        // ends the session, and 1000 ms of silence after speech stops recording.
        mRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");           // 设置语音前端点：静音超时时间，
        // 即用户多长时间不说话则当做超时处理

        mRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");           // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，   自动停止录音

        mRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");

    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {

        }
    };

    public void startSpeech() {

        // Cancelling first means a new start never overlaps a session that is still running.
        if (mRecognizer.isListening())
            mRecognizer.cancel();

        mRecognizer.startListening(recognizerListener);
    }

    public void stopSpeech() {
        mRecognizer.cancel();
    }


    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            if (mSpeechResultListener != null)
                mSpeechResultListener.onVolumeChanged(i);
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {

            // Each result callback is parsed and delivered on its own, and the boolean from the
            // recognizer is passed through unchanged.
            if (mSpeechResultListener != null)
                mSpeechResultListener.result(parseIatResult(recognizerResult.getResultString()), b);
        }

        @Override
        public void onError(SpeechError speechError) {
            if (mSpeechResultListener != null)
                mSpeechResultListener.onError(speechError);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    /**
     * Joins the first candidate word of every "ws" entry; for example
     * {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} gives "hello". If parsing fails partway,
     * the words gathered so far are returned, which may be an empty string.
     */
    private String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate is used; any alternatives are ignored.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }


    /**
     * Only one listener slot exists; registering replaces the previous listener.
     */
    public void regiestSpeenchListener(SpeechResultListener speechResultListener) {
        this.mSpeechResultListener = speechResultListener;
    }


    public interface SpeechResultListener {
        void onVolumeChanged(int volume);

        void result(String result, boolean b);

        void onError(SpeechError error);
    }
}

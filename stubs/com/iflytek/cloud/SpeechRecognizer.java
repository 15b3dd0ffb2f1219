// Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud, not served): the speech engine is
// not part of this build, so every listening session ends at once in onError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** Error code of a session started without a speech engine. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mListening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public boolean isListening() {
        return mListening;
    }

    public int startListening(final RecognizerListener listener) {
        mListening = true;
        mHandler.post(() -> {
            if (!mListening) {
                return;
            }
            mListening = false;
            if (listener != null) {
                listener.onError(new SpeechError(ERROR_ENGINE_NOT_AVAILABLE, "speech engine not available"));
            }
        });
        return ERROR_ENGINE_NOT_AVAILABLE;
    }

    public void cancel() {
        mListening = false;
    }
}

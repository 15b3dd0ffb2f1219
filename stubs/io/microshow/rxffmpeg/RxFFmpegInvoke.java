// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow:rxffmpeg, not served). The native FFmpeg
// engine is not part of this build, so every command ends in onError.
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void runCommandAsync(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("FFmpeg engine not available");
        }
    }

    public interface IFFmpegListener {

        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}

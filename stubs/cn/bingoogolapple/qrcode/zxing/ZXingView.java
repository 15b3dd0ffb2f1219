// Stand-in for BGA QRCode's ZXingView (cn.bingoogolapple, not served): the camera scanning view. The
// app only binds it; no camera preview or scanning runs here.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZXingView extends FrameLayout {

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for BGA QRCode's ZXingView (cn.bingoogolapple, not served): the camera scanning view. The
// app binds it and starts and stops it; no camera preview or scanning runs here.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

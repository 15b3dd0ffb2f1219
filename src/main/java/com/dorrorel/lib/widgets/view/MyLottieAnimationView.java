/*
 * A LottieAnimationView subclass that only forwards its three constructors and declares a
 * parcelable saved-state holder for animation name, progress, playing flag, image asset folder and
 * repeat settings.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class MyLottieAnimationView extends LottieAnimationView {

    public MyLottieAnimationView(Context context) {
        super(context);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static class SavedState extends View.BaseSavedState {
        String animationName;
        float progress;
        boolean isAnimating;
        String imageAssetsFolder;
        int repeatMode;
        int repeatCount;
        int animationResId;
        /**
         * On API 24 and later the class-loader constructor is used, otherwise the parcel-only one.
         * The loader-less overload passes a null loader.
         */
        public static final Creator<MyLottieAnimationView.SavedState> CREATOR = new ClassLoaderCreator<MyLottieAnimationView.SavedState>() {
            public MyLottieAnimationView.SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?new MyLottieAnimationView.SavedState(source, loader):new MyLottieAnimationView.SavedState(source);
            }

            public MyLottieAnimationView.SavedState createFromParcel(Parcel source) {
                return this.createFromParcel(source, (ClassLoader)null);
            }

            public MyLottieAnimationView.SavedState[] newArray(int size) {
                return new MyLottieAnimationView.SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields after the superclass state, in exactly the order writeToParcel writes
         * them; isAnimating travels as 1 or 0.
         */
        private SavedState(Parcel in) {
            super(in);
            this.animationName = in.readString();
            this.progress = in.readFloat();
            this.isAnimating = in.readInt() == 1;
            this.imageAssetsFolder = in.readString();
            this.repeatMode = in.readInt();
            this.repeatCount = in.readInt();
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }

        /**
         * The write order must stay in step with the single-argument Parcel constructor.
         */
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.animationName);
            out.writeFloat(this.progress);
            out.writeInt(this.isAnimating?1:0);
            out.writeString(this.imageAssetsFolder);
            out.writeInt(this.repeatMode);
            out.writeInt(this.repeatCount);
        }
    }

}

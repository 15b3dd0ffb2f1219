/*
 * Shows one-time guide overlays on top of an activity's content view and keeps a private
 * preferences file with one boolean per key, where a missing key (read as true) means the guide
 * has not been seen. Each show variant first removes any guide already on screen, then inflates
 * the guide layout, tags its root with KEY_GUIDANCE so removeChild can find it later, and adds it
 * to the content view. The single-screen variant closes on any tap. The two multi-step variants
 * swap the image in iv_guide on each tap and close after the last image. mCurrentStep is shared by
 * all variants, and after cleanUp every show call throws.
 */
package com.dorrorel.activity.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.ContextExtensionKt;

public class GuideViewManager {

    /**
     * Serves both as the preferences file name and as the view tag that marks the guide root.
     */
    private static final String KEY_GUIDANCE = "guidance";

    private ViewGroup mParent;
    private SharedPreferences mPreferences;
    /**
     * Index into the guideRes array of the multi-step guide on screen; set back to 0 when such a
     * guide starts or closes.
     */
    private int mCurrentStep = 0;

    public GuideViewManager(Activity activity) {
                // The content frame holds the activity's layout, so a guide added to it is drawn
                // above that layout.
                mParent = (ViewGroup) activity.findViewById(android.R.id.content);
                mPreferences = activity.getSharedPreferences(KEY_GUIDANCE, Context.MODE_PRIVATE);
        }

    /**
     *设置正常界面，不需要指向标记的
     */
    public void show(GuideType type) {
        if (mParent == null)
            throw new IllegalStateException("GuideViewManager已被回收，无法再显示新的引导");

        // Removing first keeps at most one guide attached, since removeChild finds and removes
        // only the first view tagged KEY_GUIDANCE.
        removeChild();

        final int layoutId = type.getLayoutId();
        final String key = type.getName();

        // A key never written reads as true, so the guide keeps showing until its key is stored as
        // false.
        if (mPreferences.getBoolean(key, true)) {
            // Inflating against the parent without attaching gives the root layout params that
            // suit the content frame; the view is added explicitly below.
            View view = LayoutInflater.from(mParent.getContext()).inflate(layoutId, mParent, false);
            view.setTag(KEY_GUIDANCE);
            // The key is also stored under guide_tag_id; nothing in this class reads it back.
            view.setTag(R.id.guide_tag_id, key);

            mParent.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    removeChild();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The key is written as soon as the guide appears, so this guide is not shown again
            // for this key even if it is never tapped.
            mPreferences.edit().putBoolean(key, false).apply();
        }
    }

    /**
     * 显示引导图及指向箭头
     */
    public void show(GuideType type, final String prefix, final View v, final int[] guideRes, final int offsetTop) {
        if (mParent == null)
            throw new IllegalStateException("GuideViewManager已被回收，无法再显示新的引导");
       // The step counter is shared with the other show calls, so it is reset before a new
       // sequence starts.
       mCurrentStep = 0;

        removeChild();

        final int layoutId = type.getLayoutId();
        // The prefix keeps separate flags for the same type, e.g. prefix "a" with FH_USER gives
        // the key "aFH_USER".
        final String key = prefix + type.getName();

        if (mPreferences.getBoolean(key, true)) {
            final View view = LayoutInflater.from(mParent.getContext()).inflate(layoutId, mParent, false);
            view.setTag(KEY_GUIDANCE);
            view.setTag(R.id.guide_tag_id, key);

            mParent.addView(view);

            final ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
            // guideRes must hold at least one resource, because an empty array throws here.
            iv.setImageResource(guideRes[0]);

            final int[] location = new int[2];
            // The anchor's screen position is captured now, before the posted placement runs.
            v.getLocationOnScreen(location);

            // Posted so that it runs after the guide is laid out and iv has a measured height.
            iv.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Subtracting the status bar height turns the anchor's screen y into a
                    // position inside the content frame. Subtracting the height difference then
                    // lines the image's bottom up with the anchor's bottom. Example: y 500, status
                    // bar 60, image 300, anchor 100 and offsetTop 0 give 500 - 60 - 200 = 240, so
                    // the image ends at 540, which is the anchor's bottom (600) minus 60.
                    params.topMargin = location[1] - ContextExtensionKt.getStatusBarHeight(mParent.getContext()) - (iv.getMeasuredHeight() - v.getMeasuredHeight()) + offsetTop;
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    iv.setLayoutParams(params);

                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap on the last image closes the guide. The key is written false on the
                    // tap that advances onto the last image or on that closing tap, so leaving
                    // earlier lets the guide appear again.
                    if (mCurrentStep == guideRes.length - 1) {
                        mPreferences.edit().putBoolean(key, false).apply();
                        removeChild();
                        mCurrentStep = 0;
                    } else {
                        // The pre-increment moves to the next index before that image is shown.
                        iv.setImageResource(guideRes[++mCurrentStep]);
                        if (mCurrentStep == guideRes.length - 1) {
                            mPreferences.edit().putBoolean(key, false).apply();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /**
     * After mParent is cleared every show call throws IllegalStateException, so this must be the
     * last call on the manager.
     */
    public void cleanUp() {
        removeChild();
        mParent = null;
    }

    /**
     * Remove the guide if it is shown and return {@code true}
     * when a guide view was removed,
     * otherwise, return {@code false}
     */
    public boolean onBackPressed() {
         return removeChild() != null;
    }

    private View removeChild() {
        // Searches mParent and its descendants for a view whose tag equals KEY_GUIDANCE and
        // removes the first match.
        View view = mParent.findViewWithTag(KEY_GUIDANCE);
            if (view != null) {
                    mParent.removeView(view);
                    return view;
                }
         return null;
         }

    /**
     * Each constant pairs a guide layout with the name used in its preferences key. Both constants
     * share one layout but keep separate flags.
     */
    public enum GuideType {
        FH_USER(R.layout.layout_guide_user_fengshun, "FH_USER"),
        FH_PUBLISH(R.layout.layout_guide_user_fengshun, "FH_PUBLISH");

        GuideType(int layoutId, String name) {
            this.layoutId = layoutId;
            this.name = name;
        }

        private int layoutId;
        private String name;

        public int getLayoutId() {
                return layoutId;
            }
        public String getName() {
                return name;
            }
         }

    /**
     * 多步引导图，点击切换下一张
     */
    public void show(GuideType type, final String prefix, final int[] guideRes) {
        if (mParent == null)
            throw new IllegalStateException("GuideViewManager已被回收，无法再显示新的引导");
        mCurrentStep = 0;

        removeChild();

        final int layoutId = type.getLayoutId();
        final String key = prefix + type.getName();

        // Works the same way as the anchored variant but does not reposition the image. With a
        // one-element guideRes, the first tap both stores the key as false and closes the guide.
        if (mPreferences.getBoolean(key, true)) {
            final View view = LayoutInflater.from(mParent.getContext()).inflate(layoutId, mParent, false);
            view.setTag(KEY_GUIDANCE);
            view.setTag(R.id.guide_tag_id, key);

            mParent.addView(view);

            final ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
            iv.setImageResource(guideRes[0]);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mCurrentStep == guideRes.length - 1) {
                        mPreferences.edit().putBoolean(key, false).apply();
                        removeChild();
                        mCurrentStep = 0;
                    } else {
                        iv.setImageResource(guideRes[++mCurrentStep]);
                        if (mCurrentStep == guideRes.length - 1) {
                            mPreferences.edit().putBoolean(key, false).apply();
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

}

/*
 * Shows the draft's cover slot. When there is no image path it shows an add placeholder; otherwise
 * it shows the image, decoded by Fresco at screen width by two-thirds of that width. Taps on the
 * placeholder and on the replace text are throttled and passed on to the adapter helper. The
 * shadow methods swap between a dashed border and a shadow overlay. Dragging collapses the row,
 * and so does a paragraph that is not real data.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ParagraphCoverHolder extends ParagraphsViewHolder implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector, ParagraphsShadowHelper {
    @BindView(R.id.cover_view)
    RelativeLayout mCoverView;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.text_replace)
    TextView mTextReplace;
    @BindView(R.id.iv_choose_cover)
    ImageView mIvChooseCover;
    @BindView(R.id.shadow)
    View mShadow;
    @BindView(R.id.dash)
    View mDash;
    @BindView(R.id.tips)
    TextView mCoverTips;
    @BindView(R.id.add_view)
    RelativeLayout mAddView;

    /**
     * Screen width and two-thirds of it, computed once in the constructor. For example, 1080 gives
     * a height of 720.
     */
    private final int mWidth;
    private final int mHeight;
    private ParagraphsAdapterHelper mHelper;

    /**
     * true shows the forced-cover message, false the ordinary add-cover message.
     */
    public void updateCoverTips(boolean srtict) {
        mCoverTips.setText(srtict ? R.string.text_add_cover_force : R.string.text_add_cover);
    }

    public ParagraphCoverHolder(ViewGroup container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_publish_editor_cover, container, false));

        mWidth = UIUtils.getScreenWidth(container.getContext());
        mHeight = (int) (mWidth * 2f / 3f);

        // The drawee gets a fixed size once, because every later bind uses the same screen-based
        // dimensions.
        ViewGroup.LayoutParams lp = mSdv.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        mSdv.setLayoutParams(lp);


        // throttleFirst passes the first tap in each 300 ms window and drops the quick repeats, so
        // one action fires per burst.
        RxView.clicks( mAddView)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mHelper != null) {
                            mHelper.onReplaceCoverClicked(mAddView);
                        }
                    }
                });

        RxView.clicks(mTextReplace)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mHelper != null) {
                            // Passes mAddView to the helper rather than the tapped text view, just
                            // as the placeholder tap does.
                            mHelper.onReplaceCoverClicked(mAddView);
                        }
                    }
                });
    }

    @Override
    public void onBindView(Context context, Paragraph paragraph) {
        // The adapter helper has to be injected before the first bind; it is not null-checked
        // here.
        if (mHelper.isDragging(this))
            setDragging(context, paragraph);
        else
            setNormal(context, paragraph);
    }

    @Override
    public void setNormal(Context context, Paragraph paragraph) {

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        // A paragraph that is not real data collapses to zero height without being drawn. This
        // branch sets the params without first comparing the height.
        if (paragraph.isRealData()) {
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
            String displayPath = paragraph.getDisplayPath();
            // An empty display path shows the add placeholder and hides the cover image.
            if (TextUtil.isEmpty(displayPath)) {
                mAddView.setVisibility(View.VISIBLE);
                mCoverView.setVisibility(View.GONE);
            } else {
                mAddView.setVisibility(View.GONE);
                mCoverView.setVisibility(View.VISIBLE);

                // Paths beginning with "http" (https included) are loaded as remote URIs; any
                // other path is treated as a local file, so "/sdcard/a.jpg" becomes a file URI.
                // The image is auto-rotated from its metadata and decoded at the holder's size.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(displayPath.startsWith("http") ? FrescoUtil.uri(displayPath) : UriUtil.getUriForFile(new File(displayPath)))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setResizeOptions(new ResizeOptions(mWidth, mHeight))
                        .build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(mSdv.getController())
                        .setAutoPlayAnimations(false)
                        .build();
                mSdv.setController(controller);
                // Once an image is shown, the dashed border comes back and the shadow is hidden.
                hideShadow();
            }
        } else {
            lp.height = 0;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph paragraph) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        if (lp.height != 0) {
            lp.height = 0;
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * The cover has no text, so word-count updates are ignored.
     */
    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {

    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    @Override
    public void showShadow() {
        // INVISIBLE rather than GONE, so the dash and shadow keep their space and the row does not
        // shift when they swap.
        mDash.setVisibility(View.INVISIBLE);
        mShadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShadow() {
        mDash.setVisibility(View.VISIBLE);
        mShadow.setVisibility(View.INVISIBLE);
    }
}

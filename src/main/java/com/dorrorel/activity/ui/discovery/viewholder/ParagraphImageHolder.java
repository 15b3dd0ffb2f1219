/*
 * Shows one image paragraph in the paragraph editor list, using either a full editing layout or a
 * compact layout shown while items are dragged. onBindView asks the injected
 * ParagraphsAdapterHelper which one applies. setNormal shows the note editor and a photo sized by
 * adjustImage, while setDragging shows the note as plain text beside a 79 dp thumbnail and fixes
 * the row height. Note edits are written back into the Paragraph at the holder's adapter position
 * and reported by length to the words-count listener, and a cover view appears when the note is
 * over the limit. Menu and delete clicks go to the helper with the adapter position, and the
 * menu's expand state is stored on the paragraph so a rebind restores it.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.ExpandableActionMenu;
import com.dorrorel.activity.view.PublishExpandableActionMenu;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.io.File;

public class ParagraphImageHolder extends ParagraphsViewHolder
        implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector, ExpressionEditText.TextWatcher,
        ExpressionEditText.FocusChangeListener, ExpandableActionMenu.Listener, ParagraphsShadowHelper {

    @BindView(R.id.sdv_photo)
    public SimpleDraweeView mSdvPhoto;
    @BindView(R.id.fl_drag_handle)
    public FrameLayout mDragHandleContainer;
    @BindView(R.id.fl_delete)
    FrameLayout mDeleteContainer;
    @BindView(R.id.text_drag_handle)
    public TextView mTextDragHandle;
    @BindView(R.id.et_notes)
    public ExpressionEditText mEtNotes;
    @BindView(R.id.normal_layout)
    public RelativeLayout mNormalLayout;
    @BindView(R.id.dragging_sdv_photo)
    public SimpleDraweeView mDraggingSdvPhoto;
    @BindView(R.id.tv_notes)
    public TextView mTvNotes;
    @BindView(R.id.dragging_layout)
    public RelativeLayout mDraggingLayout;
    @BindView(com.dorrorel.holder.R.id.mask)
    public FrameLayout mMask;
    @BindView(R.id.eam)
    public PublishExpandableActionMenu mEam;
    @BindView(R.id.dragging_iv)
    public ImageView mDraggingIv;
    @BindView(R.id.cover)
    public View mCover;
    @BindView(R.id.text_picture_type)
    public TextView mTextPictureType;
    @BindView(R.id.text_picture_deleted)
    public TextView mTextPictureDeleted;

    /**
     * Injected through setDraggableEditorAdapterHelper, and it holds the paragraph list and the
     * drag state. The bind paths use it without a null check, so it must be set before onBindView.
     * The click and text callbacks skip their helper call when it is null.
     */
    private ParagraphsAdapterHelper mHelper;

    /**
     * May be null. In that case no count is reported and typing does not toggle the cover.
     */
    private DraggableWordsCountChangeListener mWordsListener;

    public ParagraphImageHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paragraph_editor_image, parent, false));
        // The bound view fields are already used here, so the superclass constructor must have
        // bound them from the inflated layout.
        mEtNotes.addFocusChangeListener(this);
        mEtNotes.addTextWatcher(this);
        mEam.setListener(this);
        // Delete passes the current adapter position, so the helper acts on the item this row
        // shows at click time.
        mDeleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mHelper != null)
                    mHelper.delete(view, getAdapterPosition());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Caps the note editor at two thirds of the screen height, for example 1280 px on a screen
        // 1920 px tall.
        mEtNotes.setMaxHeight((int) (UIUtils.getScreenHeight(parent.getContext()) / 1.5f));
        mNormalLayout.setFocusable(true);
        mNormalLayout.setFocusableInTouchMode(true);
    }

    @Override
    public void onBindView(Context context, Paragraph paragraph) {
        // Either drag check on the helper selects the compact layout. The full editor is shown
        // only when neither check holds.
        if (mHelper.isDragging(this) || mHelper.isDragActive(this)) {
            setDragging(context, paragraph);
        } else {
            setNormal(context, paragraph);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void setNormal(Context context, Paragraph paragraph) {
        mNormalLayout.setVisibility(View.VISIBLE);
        mDraggingLayout.setVisibility(View.GONE);
        // The helper is added as a text and focus listener on every normal bind, in addition to
        // this holder, which was added in the constructor.
        mEtNotes.addListener(mHelper);
        mEtNotes.addFocusChangeListener(mHelper);

        // The note is parsed into expression spans sized to the editor's current text size.
        mEtNotes.setText(Expressions.parseExpressions(context, paragraph.getNote(), (int) mEtNotes.getTextSize()));

        String imagePath = paragraph.getDisplayPath();
        Uri imageUri;
        // Paths starting with http load as remote URIs, and anything else is treated as a local
        // file path.
        if (imagePath.startsWith("http")) {
            imageUri = FrescoUtil.uri(imagePath);
        } else {
            imageUri = UriUtil.getUriForFile(new File(imagePath));
        }

        adjustImage(paragraph, imageUri);

        // setDragging pins the row to a fixed height, so a recycled row must go back to
        // WRAP_CONTENT or the full editor would keep the compact height.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }

        // Recomputes the cover from this note's length against the helper's limit, because a
        // recycled row may still show the cover from another paragraph.
        if (isShadowVisible()) {
            showShadow();
        } else {
            hideShadow();
        }

        // Restores the action menu from the state that onExpanded and onCollapsed store on the
        // paragraph.
        if (paragraph.isExpand())
            mEam.setExpand(false);
        else
            mEam.setCollapse(false);
    }


    @Override
    public void setDragging(Context context, Paragraph paragraph) {
        mNormalLayout.setVisibility(View.GONE);
        mDraggingLayout.setVisibility(View.VISIBLE);

        // The dragging layout shows the raw note, without expression parsing.
        mTvNotes.setText(paragraph.getNote());
        String imagePath = paragraph.getDisplayPath();
        // The thumbnail is decoded at 79 dp square with auto rotation. The old controller is
        // passed to the builder along with the new request.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imagePath.startsWith("http") ? FrescoUtil.uri
                (imagePath) :
                UriUtil.getUriForFile(new File(imagePath)))
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(new ResizeOptions(DimenExtensionKt.dp2px(79), DimenExtensionKt.dp2px(79)))
                .build();
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mDraggingSdvPhoto.getController())
                .setAutoPlayAnimations(false)
                .build();

        mDraggingSdvPhoto.setController(controller);

        // The mask appears only while isDragActive holds. INVISIBLE keeps its space in the layout.
        if (mHelper.isDragActive(this)) mMask.setVisibility(View.VISIBLE);
        else mMask.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // For example, with dip2px(79) = 237 and padding_vertical = 24 px, the row becomes 237 +
        // 48 = 285 px tall.
        int expectHeight = UIUtils.dip2px(context, 79) + context.getResources().getDimensionPixelSize(R.dimen
                .padding_vertical) * 2;
        if (params.height != expectHeight) {
            params.height = expectHeight;
            itemView.setLayoutParams(params);
        }
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        mWordsListener = listener;
    }

    @Override
    public void onExpressionEditTextChanged(ExpressionEditText editText, CharSequence text) {
        // Keeps the model in step with each edit by writing the note into the paragraph at the
        // current adapter position.
        if (mHelper != null)
            mHelper.getItem(getAdapterPosition()).setNote(text.toString());

        // Counting and the cover toggle run only while the editor has focus, so changes made while
        // it is unfocused report nothing.
        if (mWordsListener != null && mEtNotes.hasFocus()) {
            // This path compares against the listener's note limit, while isShadowVisible uses the
            // helper's getMaximumWordsCount(3). For example, with a limit of 500, a note 501
            // characters long shows the cover and one of 500 does not.
            int maxCount = mWordsListener.getCountPolicy().getNoteWords();
            int realCount = text == null ? 0 : text.length();

            if (realCount > maxCount) {
                showShadow();
            } else {
                hideShadow();
            }

            // The 3 here is the same key that isShadowVisible passes to getMaximumWordsCount.
            mWordsListener.onWordsCountChanged(this, 3, realCount);
        }

        // An empty note is centered vertically, and a note with text is anchored at the top start.
        // Gravity is set only when it differs from the current value.
        if (text == null || text.length() == 0) {
            if (mEtNotes.getGravity() != Gravity.CENTER_VERTICAL) {
                mEtNotes.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            if (mEtNotes.getGravity() != (Gravity.TOP | Gravity.START)) {
                mEtNotes.setGravity(Gravity.TOP | Gravity.START);
            }
        }
    }

    @Override
    public void onExpressionEditTextFocused(ExpressionEditText editText, boolean isFocused) {
        // Gaining focus reports the current length at once, so the listener sees this note's count
        // before any typing, and the cover is refreshed to match.
        if (editText == mEtNotes && isFocused && mWordsListener != null) {
            mWordsListener.onWordsCountChanged(this, 3, mEtNotes.getText().length());

            if (isShadowVisible()) {
                showShadow();
            } else {
                hideShadow();
            }
        }
    }

    /**
     * Each menu action passes this row's adapter position to the helper, then collapses the menu
     * whether or not a helper is set.
     */
    @OnClick(R.id.view_add_text)
    public void addText(View v) {
        if (mHelper != null)
            mHelper.addText(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_photos)
    public void addPhotos(View v) {
        if (mHelper != null)
            mHelper.addPhotos(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_take_photo)
    public void takePhoto(View v) {
        if (mHelper != null)
            mHelper.takePhoto(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_video)
    public void addVideo(View v) {
        if (mHelper != null)
            mHelper.addVideo(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @Override
    public void showShadow() {
        // Visibility is checked first, so repeated calls while typing leave an already visible
        // cover untouched.
        if (mCover.getVisibility() != View.VISIBLE) mCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShadow() {
        // Hiding uses INVISIBLE, so the cover keeps its space in the layout.
        if (mCover.getVisibility() == View.VISIBLE) mCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onExpanded() {
        // Stores the menu state on the paragraph so setNormal can restore it after the row is
        // recycled.
        if (mHelper != null)
            mHelper.getItem(getAdapterPosition()).setExpand(true);
    }

    @Override
    public void onCollapsed() {
        if (mHelper != null)
            mHelper.getItem(getAdapterPosition()).setExpand(false);
    }

    private boolean isShadowVisible() {
        // True when the note's length is greater than the helper's maximum for key 3, and false
        // whenever no helper is set.
        return mHelper != null && mEtNotes.getText().length() > mHelper.getMaximumWordsCount(3);
    }

    /**
     * Sizes the photo view from the paragraph's stored width and height, then starts loading
     * imageUri. The box is the screen width less 12 dp on each side. Its height starts at 100 dp,
     * grows to fit the image and is capped at twice the box width. A missing local file gets a
     * placeholder instead.
     */
    private void adjustImage(Paragraph paragraph, Uri imageUri) {
        try {
            // Local images are measured only when both stored dimensions are 0. The result is
            // saved on the paragraph, so later binds skip reading the file. Remote images keep
            // whatever size the paragraph already holds.
            if (imageUri != null) {
                if (!imageUri.toString().startsWith("http")) {
                    if (paragraph.getWidth() == 0 && paragraph.getHeight() == 0) {
                        int[] dimensions = BitmapUtils.getImageFileWidthAndHeight(imageUri.getPath());
                        paragraph.setWidth(dimensions[0]);
                        paragraph.setHeight(dimensions[1]);
                    }
                }
            }
        } catch (Exception e) {
            // A failed measurement is only printed. The dimensions stay as they were and sizing
            // goes on.
            e.printStackTrace();
        }

        // For example, on a screen 1080 px wide where dip2px(12) is 36 and dip2px(100) is 300, the
        // default box is 1008 by 300 px.
        int defaultWidth = UIUtils.getScreenWidth(XcarKt.sGetApplicationContext()) - UIUtils.dip2px
                (XcarKt.sGetApplicationContext(), 12) * 2;
        int defaultHeight = UIUtils.dip2px(XcarKt.sGetApplicationContext(), 100);

        String imagePath = paragraph.getDisplayPath();
        // A local image that no longer exists gets a placeholder
        if (!imagePath.startsWith("http") && !new File(imagePath).exists()) {
            // The placeholder fills the default box and shows the deleted notice in place of the
            // type label. Returning here skips the image request.
            ViewGroup.LayoutParams layoutParams = mSdvPhoto.getLayoutParams();
            layoutParams.width = defaultWidth;
            layoutParams.height = defaultHeight;

            mTextPictureType.setVisibility(View.INVISIBLE);
            mTextPictureDeleted.setVisibility(View.VISIBLE);

            final Uri uri = FrescoUtil.uri(ThemeUtil.getResourcesId(
                    XcarKt.sGetApplicationContext(),
                    R.attr.ic_place_holder, R.drawable.ic_place_holder));

            mSdvPhoto.setImageURI(uri);
            return;
        }

        mTextPictureType.setVisibility(View.VISIBLE);
        mTextPictureDeleted.setVisibility(View.INVISIBLE);

        mSdvPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        int width;
        int height;
        // getDegrees gives the rotation for imagePath. For example, 90 gives 90 / 90 % 2 = 1 and
        // swaps the sides, 180 gives 2 and does not swap, and 270 gives 3 and swaps.
        int degree = PictureUtil.getDegrees(imagePath);

        // Rotated by 90 or 270 degrees: width and height are swapped
        if (degree / 90 % 2 != 0) {
            width = paragraph.getHeight();
            height = paragraph.getWidth();
        } else {
            width = paragraph.getWidth();
            height = paragraph.getHeight();
        }

        ViewGroup.LayoutParams layoutParams = mSdvPhoto.getLayoutParams();
        // Narrow image, for example 500 by 2600: the box stays 1008 wide and its height grows to
        // 2600, which is later capped at 2016. An image shorter than 300 keeps the default height.
        if (width <= defaultWidth) {
            if (height < defaultHeight) {
                mSdvPhoto.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            } else {
                defaultHeight = height;
            }
            layoutParams.width = defaultWidth;
            layoutParams.height = defaultHeight;
        } else {
            // Wide image, for example 2016 by 1000: the scale is 2016 / 1008 = 2, so scaledHeight
            // is 500. That exceeds 300 and becomes the height, and width is then taken as the box
            // width for the label and resize steps below.
            int scaledHeight = (int) (height / ((width * 1.0f) / defaultWidth));
            if (scaledHeight >= defaultHeight) {
                defaultHeight = scaledHeight;
            }
            layoutParams.width = defaultWidth;
            layoutParams.height = defaultHeight;
            width = defaultWidth;
        }

        // Caps the view at twice the box width, which is 2016 px in the example. defaultHeight
        // keeps its uncapped value for the resize options.
        if (layoutParams.height > defaultWidth * 2) {
            layoutParams.height = defaultWidth * 2;
        }
        mSdvPhoto.setLayoutParams(layoutParams);

        // A .gif path is checked first. Otherwise the label depends on the width left by the steps
        // above: the 2016 by 1000 image has width 1008, which is more than 2 * 500, so it gets the
        // overlay label.
        if (imagePath.endsWith(".gif")) {
            mTextPictureType.setText(R.string.text_gif_image);
            mTextPictureType.setVisibility(View.VISIBLE);
        } else if (width > defaultHeight * 2) {
            mTextPictureType.setText(R.string.text_overlay_image);
            mTextPictureType.setVisibility(View.VISIBLE);
        } else if (width >= defaultWidth && width < defaultHeight) {
            mTextPictureType.setText(R.string.text_extra_high_image);
            mTextPictureType.setVisibility(View.VISIBLE);
        } else {
            mTextPictureType.setVisibility(View.INVISIBLE);
        }

        // A width of 0, as for a remote image whose size was never stored, falls back to the
        // screen width less 24 dp so the request is not given a zero width.
        int resizeWidth = width == 0
                ? ContextExtensionKt.getScreenWidth(itemView.getContext()) - DimenExtensionKt.dp2px(24) : width;
        // Decoding is bounded by this width and the uncapped defaultHeight, with auto rotation
        // applied as in the dragging thumbnail.
        final ResizeOptions options = new ResizeOptions(resizeWidth, defaultHeight);
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(options)
                .build();
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mSdvPhoto.getController())
                .setAutoPlayAnimations(false)
                .build();
        mSdvPhoto.setController(controller);
    }

}

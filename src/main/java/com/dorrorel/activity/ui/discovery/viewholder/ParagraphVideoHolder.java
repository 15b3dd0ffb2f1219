/*
 * Renders one video paragraph in the paragraph editor list in one of two modes. Normal mode shows
 * a preview image, a label and an expandable action menu; dragging mode is a compact row with a
 * note, its own image and a mask. onBindView picks the mode from the adapter helper's drag state,
 * so setDraggableEditorAdapterHelper has to run before binding. When the helper is set, it also
 * receives the add-text, add-photos, take-photo, add-video and delete clicks, each with this
 * holder's adapter position. The menu's expanded state is written back to the paragraph so a later
 * bind can restore it. Each bind switches the item view's height between wrap-content and a fixed
 * dragging height.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.ExpandableActionMenu;
import com.dorrorel.activity.view.PublishExpandableActionMenu;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.holder.utils.UiUtilsKt;

import java.io.File;

public class ParagraphVideoHolder extends ParagraphsViewHolder
        implements
        RecyclerHolderBinder<Paragraph>,
        ParagraphsEditorAdapterHelperInjector,
        ExpandableActionMenu.Listener,
        ParagraphsShadowHelper {

    @BindView(R.id.sdv_video)
    SimpleDraweeView mSdvVideo;
    @BindView(R.id.normal_layout)
    public RelativeLayout mNormalLayout;
    @BindView(R.id.fl_drag_handle)
    public FrameLayout mDragHanleContainer;
    @BindView(R.id.dragging_sdv_video)
    public SimpleDraweeView mDraggingSdvVideo;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.dragging_layout)
    RelativeLayout mDraggingLayout;
    @BindView(com.dorrorel.holder.R.id.mask)
    FrameLayout mMask;
    @BindView(R.id.eam)
    PublishExpandableActionMenu mEam;
    @BindView(R.id.cover)
    View mCover;
    @BindView(R.id.dragging_iv)
    public ImageView mDraggingIv;

    /**
     * Supplies the drag state, the paragraph items and the insert and delete actions. It is null
     * until setDraggableEditorAdapterHelper runs; the click handlers check for that, but binding
     * does not.
     */
    private ParagraphsAdapterHelper mHelper;
    @BindView(R.id.text_video)
    TextView mTextVideo;
    @BindView(R.id.text_video_deleted)
    TextView mTextVideoDeleted;
    private int mHeight;
    private int mWidth;
    /**
     * Read only in setDragging, to check the draft's type; when it is null, the video-path branch
     * is used instead.
     */
    private ParagraphsEditorUIHelper mUIHelper;
    @BindView(R.id.iv_video_tips)
    ImageView mVideoTip;

    public ParagraphVideoHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paragraph_editor_video, parent, false));
        // The holder receives the menu's expand and collapse callbacks itself and stores the state
        // on the paragraph.
        mEam.setListener(this);
        // The width is the screen width less 12dp on each side, and the height is its 16:9
        // counterpart. Example: a 1080px screen at density 3 gives 1080 - 36 * 2 = 1008px wide and
        // 1008 / 16 * 9 = 567px high.
        mWidth = UIUtils.getScreenWidth(parent.getContext()) - UiUtilsKt.dip2px(parent.getContext(), 12f) * 2;
        mHeight = (int) (mWidth / 16f * 9f);
        // Only the deleted-video message gets this fixed height; it is set once here, not on every
        // bind.
        ViewGroup.LayoutParams layoutParams = mTextVideoDeleted.getLayoutParams();
        layoutParams.height = mHeight;
        mTextVideoDeleted.setLayoutParams(layoutParams);
    }


    /**
     * The listener is not stored, so this holder reports no word-count changes.
     */
    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener draggableEditorWordsCountListener) {
    }

    @Override
    public void setNormal(Context context, Paragraph item) {
        mNormalLayout.setVisibility(View.VISIBLE);
        mDraggingLayout.setVisibility(View.GONE);
        Uri uri;
        // There are three cases. A video link gets the placeholder and a fixed message with no
        // label; a short-video link shows its thumbnail fit-centred on opaque black; anything else
        // takes the local-video path, centre-cropped on the theme background.
        if (item.isVideoLink()) {
            uri = FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
            mTextVideoDeleted.setText("不支持预览，需在电脑版更换视频");
            mTextVideoDeleted.setVisibility(View.VISIBLE);
            mTextVideo.setVisibility(View.GONE);
            mVideoTip.setVisibility(View.GONE);
        } else if (item.isShortVideoLink()) {
            mTextVideo.setText(R.string.text_short_video);
            mTextVideo.setVisibility(View.VISIBLE);
            mVideoTip.setVisibility(View.VISIBLE);
            uri = Uri.parse(item.getThumbnail());
            // The scale type and background are set again on every bind because a recycled holder
            // keeps the hierarchy from its previous item.
            GenericDraweeHierarchy hierarchy = mSdvVideo.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            mSdvVideo.setHierarchy(hierarchy);
            mSdvVideo.setBackgroundColor(Color.parseColor("#FF000000"));
            mTextVideoDeleted.setVisibility(View.INVISIBLE);
        } else {
            mTextVideo.setText(R.string.local_video_text);
            mTextVideo.setVisibility(View.VISIBLE);
            mVideoTip.setVisibility(View.VISIBLE);
            // A null video path becomes empty so the startsWith check below can run.
            String url = item.getVideo() != null ? item.getVideo() : "";
            GenericDraweeHierarchy hierarchy = mSdvVideo.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            mSdvVideo.setHierarchy(hierarchy);
            mSdvVideo.setBackgroundColor(ThemeUtil.getColor(context, R.color.color_background_secondary_normal));
            String thumbnail = item.getThumbnail();
            // An existing paragraph uses its stored thumbnail string as the URI; only a newly
            // created one looks at the video path.
            if (!item.isCreateNew()) {
                uri = Uri.parse(thumbnail);
                mTextVideoDeleted.setVisibility(View.INVISIBLE);
            } else {
                // For a remote video, the thumbnail is read as a local file path.
                if (url.startsWith("http")) {
                    uri = UriUtil.getUriForFile(new File(thumbnail));
                    mTextVideoDeleted.setVisibility(View.INVISIBLE);
                } else {
                    File file = new File(url);
                    // If the local video file does not exist, the placeholder and the
                    // deleted-video message replace the preview, and the label is hidden.
                    if (!file.exists()) {
                        uri = FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
                        mTextVideoDeleted.setVisibility(View.VISIBLE);
                        mTextVideo.setVisibility(View.INVISIBLE);
                    } else {
                        // With an empty thumbnail, the video file itself is handed to the image
                        // view.
                        if (TextUtil.isEmpty(thumbnail)) {
                            uri = UriUtil.getUriForFile(file);
                        } else {
                            uri = UriUtil.getUriForFile(new File(thumbnail));
                        }
                        mTextVideoDeleted.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Both image views get the same URI here; setDragging later sets the dragging one again by
        // its own rules.
        mSdvVideo.setImageURI(uri);
        mDraggingSdvVideo.setImageURI(uri);
        // This undoes the fixed height that setDragging applies. setLayoutParams runs only when
        // the height actually differs, which avoids a needless layout request.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
        // A recycled holder may still show the cover from earlier, so normal mode always starts
        // with it hidden.
        hideShadow();
        // The menu is restored from the expand flag that onExpanded and onCollapsed store on the
        // paragraph.
        if (item.isExpand()) {
            mEam.setExpand(false);
        } else {
            mEam.setCollapse(false);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph item) {
        mNormalLayout.setVisibility(View.GONE);
        mDraggingLayout.setVisibility(View.VISIBLE);
        mTvNotes.setText(R.string.text_this_is_a_video);
        Uri uri;
        // When the draft's type is 3 or 4, the placeholder is used without looking at the video
        // path.
        if (mUIHelper != null && (mUIHelper.getDraft().getType() == 3 || mUIHelper.getDraft().getType() == 4)) {
            uri = FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
            mTextVideoDeleted.setVisibility(View.INVISIBLE);
        } else {
            String url = item.getVideo() != null ? item.getVideo() : "";
            // Unlike setNormal, a remote video here loads the video URL itself. A local one uses
            // the thumbnail whenever it is not null, even if it is empty.
            if (url.startsWith("http")) {
                uri = FrescoUtil.uri(url);
            } else {
                File file = new File(url);
                if (!file.exists()) {
                    uri = FrescoUtil.uri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
                } else {
                    String thumbnail = item.getThumbnail();
                    if (thumbnail != null) {
                        uri = UriUtil.getUriForFile(new File(thumbnail));
                    } else {
                        uri = UriUtil.getUriForFile(file);
                    }
                }
            }
        }
        mDraggingSdvVideo.setImageURI(uri);
        // The mask is shown only on the holder that the helper reports as the active drag item.
        if (mHelper.isDragActive(this)) {
            mMask.setVisibility(View.VISIBLE);
        } else {
            mMask.setVisibility(View.INVISIBLE);
        }
        // Example: at density 2 with padding_vertical of 16px, this gives 158 + 16 * 2 = 190px.
        int expectHeight = UiUtilsKt.dip2px(context, 79f) + context.getResources().getDimensionPixelSize(R.dimen.padding_vertical) * 2;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams.height != expectHeight) {
            layoutParams.height = expectHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindView(Context context, Paragraph item) {
        // Either a drag in progress or this holder being the active one selects the compact
        // layout.
        if (mHelper.isDragging(this) || mHelper.isDragActive(this)) {
            setDragging(context, item);
        } else {
            setNormal(context, item);
        }
    }

    @OnClick(R.id.view_add_text)
    public void addText(View v) {
        // The menu collapses after the action even when no helper is set.
        if (mHelper != null) mHelper.addText(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_photos)
    public void addPhotos(View v) {
        if (mHelper != null) mHelper.addPhotos(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_take_photo)
    public void takePhoto(View v) {
        if (mHelper != null) mHelper.takePhoto(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_video)
    public void addVideo(View v) {
        if (mHelper != null) mHelper.addVideo(v, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.fl_delete)
    public void onConfirmClicked(View v) {
        // Unlike the add actions, delete leaves the menu as it is.
        if (mHelper != null) mHelper.delete(v, getAdapterPosition());
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper uiHelper) {
        mUIHelper = uiHelper;
    }

    @Override
    public void onExpanded() {
        if (mHelper != null) {
            // The position is read when the callback fires, so the flag lands on whichever item
            // this holder shows at that moment.
            mHelper.getItem(getAdapterPosition()).setExpand(true);
        }
    }

    @Override
    public void onCollapsed() {
        if (mHelper != null) {
            mHelper.getItem(getAdapterPosition()).setExpand(false);

        }
    }

    @Override
    public void showShadow() {
        // The visibility is compared first, so repeated calls change nothing.
        if (mCover.getVisibility() != View.VISIBLE) {
            mCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideShadow() {
        if (mCover.getVisibility() == View.VISIBLE) {
            // INVISIBLE, not GONE, keeps the cover's space in the layout.
            mCover.setVisibility(View.INVISIBLE);
        }
    }
}

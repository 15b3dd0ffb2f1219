/*
 * Renders one chat message row in a RecyclerView: the other user's portrait and VIP badge, the
 * message text with clickable web and phone links, an optional picture sized from the message's
 * recorded dimensions, and a sending or failed indicator. The user id, name and portrait are fixed
 * per holder at construction. onBindView swaps in each Message, and setListener supplies the
 * adapter's callback object. Every click and long-click handler reads the listener and message
 * fields when the event fires, so handlers follow whichever message was bound last and do nothing
 * until a listener is set.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.xcar.R;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrorel.activity.ui.user.adapter.MessageDetailAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.RegularUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.regex.Matcher;

public class MessageDetailHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Message>,
        MessageDetailAdapter.ListenerInjector {

    /**
     * Picture bounds in pixels, applied directly to the layout params and to the decode size in
     * adjustPicture.
     */
    private static final int PICTURE_MAX_SIZE = 400;
    private static final int PICTURE_MIN_SIZE = 100;
    /**
     * mFailure and mProgress are looked up as optional views, so they may be null when the layout
     * lacks them; onBindView checks for that before using them.
     */
    @BindView(com.dorrorel.activity.R.id.failure) ImageView mFailure;
    @BindView(com.dorrorel.activity.R.id.progress) ProgressBar mProgress;
    @BindView(com.dorrorel.activity.R.id.message) LinksClickableTextView mMessage;
    @BindView(com.dorrorel.activity.R.id.portrait) SimpleDraweeView mPortrait;
    @BindView(com.dorrorel.activity.R.id.space) Space mSpace;
    @BindView(com.dorrorel.activity.R.id.picture) SimpleDraweeView mPicture;
    @BindView(com.dorrorel.activity.R.id.picture_deleted) TextView mPictureDeleted;
    @BindView(R.id.content) RelativeLayout mContent;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip) ImageView mVip;
    /**
     * The other party's identity is fixed at construction and reused for every bound message; the
     * portrait click and portrait image use it.
     */
    private long userId;
    private String userName;
    private String portrait;
    /**
     * Replaced on each bind; the handlers read this field when they fire instead of capturing a
     * message.
     */
    private Message message;
    private MessageDetailAdapter.Listener listener;

    public MessageDetailHolder(View itemView, final long userId, final String userName, final String portrait) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.userId = userId;
        this.userName = userName;
        this.portrait = portrait;

        this.userId = userId;
        this.userName = userName;
        this.portrait = portrait;

        // Portrait taps report the holder's fixed user, not anything taken from the bound message.
        AppUtil.clicks(mPortrait, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onPortraitClicked(mPortrait, userId, userName);
                }
            }
        });

        // Retry comes from the failure icon, which onBindView shows only for state 2.
        AppUtil.clicks(mFailure, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onRetry(mFailure, message);
                }
            }
        });

        AppUtil.clicks(mPicture, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onScaleImage(mPicture, message.getPicture());
                }
            }
        });

        // One handler serves long-presses on the bubble, the text, the picture and the
        // deleted-picture label; the boolean tells the listener whether the message carries text.
        Consumer<Object> optionsConsumer = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onOptionsClicked(message, !TextUtil.isEmpty(message.getMessage()));
                }
            }
        };

        RxView.longClicks(mContent).subscribe(optionsConsumer);
        RxView.longClicks(mMessage).subscribe(optionsConsumer);
        RxView.longClicks(mPicture).subscribe(optionsConsumer);
        RxView.longClicks(mPictureDeleted).subscribe(optionsConsumer);
    }

    /**
     * Inflates the row without attaching it to the parent, which RecyclerView requires, then
     * defers to the main constructor.
     */
    public MessageDetailHolder(ViewGroup parent, long userId, String userName, String portrait) {
        this(LayoutInflater.from(parent.getContext()).inflate(com.dorrorel.activity.R.layout.item_message_detail, parent, false), userId, userName, portrait);
    }

    @Override
    public void onBindView(Context context, Message message) {
        this.message = message;
        // An empty portrait URL falls back to a placeholder resolved through ThemeUtil from a
        // theme attribute, with a default drawable.
        if (TextUtil.isEmpty(portrait)) {
            int portraitResId = ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder);
            mPortrait.setActualImageResource(portraitResId);
        } else {
            mPortrait.setImageURI(portrait);
        }
        // The badge shows if either the message or the logged-in account is VIP; INVISIBLE rather
        // than GONE keeps its space in the row.
        if (message.isViP() || LoginUtil.getInstance(context).getIsVip()) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.INVISIBLE);
        }
        if (TextUtil.isEmpty(message.getMessage())) {
            mMessage.setVisibility(View.GONE);
        } else {
            // Text that already holds an anchor tag is shown as is; otherwise addLinks wraps web
            // addresses and phone numbers. Taps on any link go to onNavigationUrl.
            mMessage.setText(checkLinks(message.getMessage()) ? message.getMessage() : addLinks(message.getMessage()),
                    new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View view, int position, String url) {
                            if (listener != null) {
                                listener.onNavigationUrl(view, url);
                            }
                        }
                    });
            mMessage.setVisibility(View.VISIBLE);
        }

        String pictureUrl = message.getPicture();
        if (TextUtil.isEmpty(pictureUrl)) {
            mPicture.setVisibility(View.GONE);
            mPictureDeleted.setVisibility(View.GONE);
        } else {
            Uri uri;
            // Anything not starting with http, which also covers https, is treated as a local file
            // path. A missing file shows the deleted label, but the picture view is still loaded
            // and shown.
            if (!pictureUrl.startsWith("http")) {
                File file = new File(pictureUrl);
                if (file.exists()) {
                    mPictureDeleted.setVisibility(View.GONE);
                } else {
                    mPictureDeleted.setVisibility(View.VISIBLE);
                }
                uri = UriUtil.getUriForFile(file);
            } else {
                mPictureDeleted.setVisibility(View.GONE);
                uri = UriUtil.parseUriOrNull(pictureUrl);
            }
            adjustPicture(uri);
            mPicture.setVisibility(View.VISIBLE);
        }

        // The spacer separates text from picture and appears only when both are visible, so this
        // must run after both visibilities are set.
        mSpace.setVisibility(mMessage.getVisibility() == View.VISIBLE && mPicture.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        // Text messages get the padded bubble; picture-only messages get a transparent, unpadded
        // container.
        adjustBackground(context, mMessage.getVisibility() == View.VISIBLE);

        // 1: sending, 2: sending failed
        int state = message.getState();
        // Any state other than 1 or 2 hides both indicators.
        if (mProgress != null && mFailure != null) {
            if (state == 1) {
                mProgress.setVisibility(View.VISIBLE);
                mFailure.setVisibility(View.GONE);
            } else if (state == 2) {
                mProgress.setVisibility(View.GONE);
                mFailure.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
                mFailure.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListener(MessageDetailAdapter.Listener listener) {
        this.listener = listener;
    }

    /**
     * The bubble drawable comes from a theme attribute with a day drawable as default, and padding
     * is equal on all four sides.
     */
    protected void adjustBackground(Context context, boolean isMyShow) {
        if (isMyShow) {
            mContent.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_message_detail_my, com.dorrorel.activity.R.drawable.ic_message_detail_my_day));
            int paddingHorizontal = context.getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.padding_horizontal);
            mContent.setPadding(paddingHorizontal, paddingHorizontal, paddingHorizontal, paddingHorizontal);
        } else {
            mContent.setBackgroundColor(Color.TRANSPARENT);
            mContent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only a literal "<a href" counts as existing markup; any other HTML still goes through
     * addLinks.
     */
    private boolean checkLinks(CharSequence cs) {
        return cs != null && cs.toString().contains("<a href");
    }

    /**
     * Hyperlinks are added first, and the phone pass runs only on the text outside them.
     */
    private CharSequence addLinks(String content) {
        return addHyperLinks(content);
    }

    /**
     * Splits the text around the first phone-like match, wraps that match with createTelLink and
     * recurses on both sides, so every match is converted. The first alternative matches 11 digits
     * starting 13, 17 or 18, minus three fixed numbers excluded by lookahead; the lookahead does
     * not cover the 15 and 14 alternatives.
     */
    private String addTelLinks(String content) {
        Matcher matcher = RegularUtil.find(content,
                "(?!13800138000)(?!13901234567)(?!13201571188)1[378]\\d{9}|15[012356789]{1}\\d{8}|14[57]{1}[0-9]{8}");
        if (matcher.find()) {
            int start = matcher.start(), end = matcher.end();
            String pre = content.substring(0, start);
            String tel = content.substring(start, end);
            String next = content.substring(end);
            content = addTelLinks(pre) + com.dorrorel.activity.util.UriUtil.createTelLink(tel) + addTelLinks(next);
        }
        return content;
    }

    private String addHyperLinks(String content) {
        Matcher matcher = RegularUtil.find(content,
                "(?:https?://)?[0-9a-zA-Z_]+(?:\\.[0-9a-zA-Z_]{2,})+[0-9a-zA-Z_\\.\\/\\-\\?\\=&%]*");
        if (matcher.find()) {
            int start = matcher.start(), end = matcher.end();
            String pre = content.substring(0, start);
            String link = content.substring(start, end);
            String suf = content.substring(end);
            content = addHyperLinks(pre) + com.dorrorel.activity.util.UriUtil.createHyperLink(addSchema(link), link) + addHyperLinks(suf);
        } else {
            content = addTelLinks(content);
        }
        return content;
    }

    private String addSchema(String link) {
        Uri uri = Uri.parse(link);
        return uri.getScheme() == null ? "http://" + link : link;
    }

    // Scales the picture to keep its aspect ratio, clamping each side to [PICTURE_MIN_SIZE, PICTURE_MAX_SIZE]
    @SuppressWarnings("SuspiciousNameCombination")
    private void adjustPicture(Uri uri) {
        // Dimensions come from the message. 800x200 gives ratio 4, width 400 and height 100;
        // 300x600 gives height 400 and width 200. The clamp on the second side takes priority over
        // the ratio: 1000x100 gives 400 by 40, which is raised to 100. A zero width or height
        // gives a 400 square.
        int width = message.getWidth(),
                height = message.getHeight(),
                realWidth, realHeight;
        float radio;
        if (width == 0 || height == 0) {
            realWidth = realHeight = PICTURE_MAX_SIZE;
        } else {
            if (width >= height) {
                radio = width * 1.f / height;
                realWidth = resize(width);
                realHeight = (int) (realWidth / radio);
                realHeight = resize(realHeight);
            } else {
                radio = width * 1.f / height;
                realHeight = resize(height);
                realWidth = (int) (realHeight * radio);
                realWidth = resize(realWidth);
            }
        }

        ViewGroup.LayoutParams layoutParams = mPicture.getLayoutParams();
        layoutParams.width = realWidth;
        layoutParams.height = realHeight;
        mPicture.setLayoutParams(layoutParams);

        // The image is decoded at the same box size and auto-rotated. Passing the old controller
        // lets Fresco reuse it when the holder is rebound, and animated images play automatically.
        ResizeOptions resizeOptions = new ResizeOptions(realWidth, realHeight);
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(resizeOptions)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(mPicture.getController())
                .setAutoPlayAnimations(true)
                .build();
        mPicture.setController(controller);
    }

    /**
     * Clamps to [100, 400]: 50 becomes 100, 900 becomes 400, and 250 is unchanged.
     */
    private int resize(int src) {
        if (src > PICTURE_MAX_SIZE) {
            src = PICTURE_MAX_SIZE;
        } else if (src < PICTURE_MIN_SIZE) {
            src = PICTURE_MIN_SIZE;
        }
        return src;
    }
}

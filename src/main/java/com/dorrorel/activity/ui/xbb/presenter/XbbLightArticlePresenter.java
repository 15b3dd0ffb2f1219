/*
 * Holds the state of a forum light-article editor: the text, the chosen forum, series and topic, a
 * publishing flag, and the draft the editor started from. Publish verification is registered once
 * in onCreate as a restartable request keyed by VERIFY_CODE_REQUEST, and startVerification reruns
 * it. That request reads mForumId when it runs, so the forum must be set first. setOriginal
 * records the draft and copies its text into the content, and getHasEditContent compares the two
 * to tell whether the user changed anything. transfer turns picked images into image paragraphs.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ApiService.PublishVerifyService;
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.PublishVerification;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Factory;

public class XbbLightArticlePresenter extends BasePresenter<XbbLightArticleFragment> {
    /**
     * Id that links produce, start and stop to the same verification request.
     */
    private static final int VERIFY_CODE_REQUEST = 11111;
    /**
     * Draft the editor was opened with; it may be null, and getText then yields an empty string.
     */
    private Draft mOriginal;
    private boolean mPublishing;
    /**
     * Starts empty; setContent may store null, and getContent turns that back into an empty
     * string.
     */
    private String mContent = "";
    private String mForumName = "";
    private long mForumId = 0;
    private String mSeriesName = "";
    private long mSeriesId = 0;
    private String mTopicName = "";
    private long mTopicId = 0;
    private PublishVerifyService mService;

    public XbbLightArticlePresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(PublishVerifyService.class);
    }
    public void setContent(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent == null ? "" : mContent;
    }

    public boolean isPublishing() {
        return mPublishing;
    }

    public void setPublishing(boolean publishing) {
        this.mPublishing = publishing;
    }

    public String getForumName() {
        return mForumName;
    }

    public void setForumName(String forumName) {
        this.mForumName = forumName;
    }

    public long getForumId() {
        return mForumId;
    }

    public void setForumId(long forumId) {
        this.mForumId = forumId;
    }

    public String getSeriesName() {
        return mSeriesName;
    }

    public void setSeriesName(String seriesName) {
        this.mSeriesName = seriesName;
    }

    public long getSeriesId() {
        return mSeriesId;
    }

    public void setSeriesId(long seriesId) {
        this.mSeriesId = seriesId;
    }

    public void setTopicId(long topicId) {
        this.mTopicId = topicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public void setTopicName(String topicName) {
        this.mTopicName = topicName;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createVerifyRequest();
    }
    public void startVerification() {
        // Stopping first cancels any earlier run, so a fresh request is built on each call.
        stop(VERIFY_CODE_REQUEST);
        start(VERIFY_CODE_REQUEST);
    }
    private void createVerifyRequest() {
        produce(VERIFY_CODE_REQUEST, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PublishVerification>>() {
            @Override
            public Observable<PublishVerification> create() {
                // The Factory runs each time the request is started, so the forum id is read at
                // that moment rather than when onCreate registered it.
                return mService.getVerification(mForumId)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<XbbLightArticleFragment, PublishVerification>() {
            @Override
            public void accept(XbbLightArticleFragment fragment, PublishVerification publishVerification) {
                // A null result or a missing fragment is dropped without a callback.
                if (publishVerification != null && fragment != null) {
                    fragment.onLoadSuccess(publishVerification);
                }
            }
        }, new BiConsumer<XbbLightArticleFragment, Throwable>() {
            @Override
            public void accept(XbbLightArticleFragment fragment, Throwable throwable) {
                // Every error, whatever its cause, is shown to the user as the generic network
                // error string.
                fragment.onLoadFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }
    public void setOriginal(Draft original) {
        this.mOriginal = original;
        // Content is reset to the draft's text, so right after this call getHasEditContent returns
        // false.
        setContent(getText(original));
    }
    private String getText(Draft draft) {
        String text = "";
        if (draft != null) {
            List<Paragraph> paragraphs = draft.getParagraphs();
            if (paragraphs != null && paragraphs.size() > 0) {
                for (Paragraph paragraph : paragraphs) {
                    // Each text paragraph overwrites text, so the last text paragraph wins.
                    // Example: paragraphs [text "a", image, text "b"] give "b".
                    if (paragraph.isText()) {
                        text = paragraph.getContent();
                    }
                }
            }
        }
        if (TextUtil.isEmpty(text)) {
            text = "";
        }
        return text;
    }
    public List<Paragraph> transfer(List<Media> medias) {
        List<Paragraph> list = new ArrayList<Paragraph>();

        for (Media media : medias) {
            // Only MediaImage entries become paragraphs, so other media are dropped and the result
            // can be shorter than the input. Example: [image, video, image] gives two image
            // paragraphs, each with the picked file as both origin and display path.
            if (media instanceof MediaImage) {
                Paragraph paragraph = Paragraph.createImageParagraph();
                paragraph.setOriginPath(media.getPath());
                paragraph.setDisplayPath(media.getPath());
                paragraph.setWidth(((MediaImage) media).getWidth());
                paragraph.setHeight(((MediaImage) media).getHeight());
                list.add(paragraph);
            }
        }
        return list;
    }

    public boolean getHasEditContent() {

        // True when the current content differs from the draft's last text paragraph. With no
        // draft, the draft text is empty, so any non-empty content counts as an edit.
        return !getText(mOriginal).equals(getContent());
    }
}

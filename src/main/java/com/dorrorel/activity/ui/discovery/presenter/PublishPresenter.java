/*
 * Backs a publish screen with three server requests and a local cleanup of the paragraphs being
 * edited. onCreate registers three requests under fixed ids with produce. startVerification,
 * getActivityInfo and startValidateActivity first copy their inputs into the presenter's fields
 * and then start the matching id, because each factory reads those fields only when it runs.
 * Results reach the PublishFragment view on the main thread. checkFiles filters and merges
 * paragraphs on an io thread and hands the result to onParagraphChecked. Its subscriptions are
 * kept in mDisposables and disposed by cancelCheckTask, which runs before each new check and on
 * destroy.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ApiService.PublishVerifyService;
import com.dorrorel.activity.ui.discovery.ParagraphExtendInfo;
import com.dorrorel.activity.ui.discovery.PublishFragment;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.PublishVerification;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nucleus5.presenter.Factory;

public class PublishPresenter extends BasePresenter<PublishFragment> {
    /**
     * Distinct ids for the three requests registered in onCreate; start and stop address a request
     * only through these values.
     */
    private static final int VERIFY_CODE_REQUEST = 11111;
    private static final int EXTEND_INFO_REQUEST = 11112;
    private static final int VALIDATE_ACTIVITY = 11113;
    private PublishVerifyService mService;
    /**
     * Request parameters shared between the public start methods, which write them, and the
     * factories, which read them when a request starts.
     */
    private long forumId;
    private long categoryId;
    private long tid;
    private String categoryName;
    private String province;
    private String city;
    private String activityAddress;
    private long startTime;
    private long endTime;
    private long actExpiration;
    private int price;
    private int number;
    private int joinLimit;
    /**
     * Subscriptions from checkFiles, held only so cancelCheckTask can dispose them.
     */
    private List<Disposable> mDisposables = new ArrayList<>();

    public PublishPresenter() {
        mService = RetrofitManager.INSTANCE.getRetrofit().create(PublishVerifyService.class);
        forumId = 0;
        // categoryId starts at 1 while every other id and time starts at 0, so a request run
        // before any setter sends category 1.
        categoryId = 1;
        tid = 0;
        categoryName = "";
        province = "";
        city = "";
        activityAddress = "";
        startTime = 0;
        endTime = 0;
        actExpiration = 0;
        price = 0;
        number = 0;
        joinLimit = 0;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All three ids must be registered here before any public start method can run its
        // request.
        createVerifyRequest();
        createActivityInfoRequest();
        createValidateActivity();
    }

    private void createValidateActivity() {
        produce(VALIDATE_ACTIVITY, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Response>>() {
            @Override
            public Observable<Response> create() {
                // The fields are read at this point, so the request carries whatever
                // startValidateActivity stored just before start.
                return mService.validatePostActivity(3,
                        tid,
                        forumId,
                        categoryId,
                        categoryName,
                        province,
                        city,
                        activityAddress,
                        startTime,
                        endTime,
                        actExpiration,
                        price,
                        number,
                        joinLimit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<PublishFragment, Response>() {
            @Override
            public void accept(PublishFragment view, Response response) throws Exception {
                if (response != null && view != null) {
                    // A status of 1 counts as success; any other status passes the server's
                    // message to the view.
                    if (response.getStatus() == 1) {
                        view.onValidateActivitySuccess();
                    } else {
                        view.onValidateActivityFailed(response.getMessage());
                    }
                }
            }
        }, new BiConsumer<PublishFragment, Throwable>() {
            @Override
            public void accept(PublishFragment view, Throwable throwable) throws Exception {
                // Network or parse errors give the view a fixed message instead of a server
                // message.
                view.onValidateActivityFailed("网络加载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any checkFiles work still running so it cannot deliver after the presenter is
        // gone.
        cancelCheckTask();
    }

    /**
     * A null draft starts nothing. With a null activity paragraph only tid and forumId change, and
     * the other fields keep their values from earlier calls or the constructor.
     */
    public void startValidateActivity(Draft draft) {
        if (draft == null) {
            return;
        }
        Paragraph paragraph = draft.getActivityParagraph();
        tid = draft.getId();
        forumId = draft.getForumId();
        if (paragraph != null) {
            categoryId = paragraph.getCategoryId();
            categoryName = paragraph.getCategoryName();
            province = paragraph.getProvince();
            city = paragraph.getCity();
            activityAddress = paragraph.getActivityAddress();
            startTime = paragraph.getStartTime();
            endTime = paragraph.getEndTime();
            actExpiration = paragraph.getActExpiration();
            price = paragraph.getPrice();
            number = paragraph.getNumber();
            joinLimit = paragraph.getNumLimit();
        }
        start(VALIDATE_ACTIVITY);
    }

    public void startVerification(long forumId) {
        this.forumId = forumId;
        // Stopping first means a repeated call runs the factory again with the new forumId.
        stop(VERIFY_CODE_REQUEST);
        start(VERIFY_CODE_REQUEST);
    }

    public void getActivityInfo(long categoryId) {
        this.categoryId = categoryId;
        stop(EXTEND_INFO_REQUEST);
        start(EXTEND_INFO_REQUEST);
    }

    /**
     * Each call cancels the previous check. This method changes the caller's list, removing
     * insertion paragraphs in place, and it may rewrite the content and position of the paragraphs
     * it keeps.
     */
    public void checkFiles(final List<Paragraph> data) {
        cancelCheckTask();
        Disposable disposable =
                Observable.create(new ObservableOnSubscribe<List<Paragraph>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Paragraph>> emitter) throws Exception {
                        List<Paragraph> temp = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            // An explicit iterator is used because removing inside a for-each loop
                            // would throw ConcurrentModificationException.
                            for (Iterator<Paragraph> iteratorParagraph = data.iterator(); iteratorParagraph.hasNext(); ) {
                                Paragraph paragraph = iteratorParagraph.next();
                                if (paragraph.isInsertion()) {
                                    iteratorParagraph.remove();
                                }
                            }
                            // Non-image paragraphs always pass. An image paragraph passes only if
                            // the file at its original path still exists on disk.
                            for (Paragraph paragraph : data) {
                                if (!paragraph.isImage()) {
                                    temp.add(paragraph);
                                    continue;
                                }
                                String originPath = paragraph.getOriginPath();
                                //判断图片是否存在
                                if (new File(originPath).exists()) {
                                    temp.add(paragraph);
                                }
                            }
                        }
                        List<Paragraph> newData = new ArrayList<>();
                        // Merges adjacent text paragraphs in pairs, not whole runs. For example,
                        // texts "a","b","c" become "a\nb" followed by "c", because after a merge i
                        // skips the partner and "c" has no next paragraph.
                        for (int i = 0, temSize = temp.size(), position = 0; i < temSize; i++) {
                            Paragraph paragraph = temp.get(i);
                            if (i + 1 < temSize) {
                                Paragraph paragraphN = temp.get(i + 1);
                                // The newline goes in only when both parts are non-empty, so an
                                // empty paragraph merged with "b" gives just "b".
                                if (paragraph.isText() && paragraphN.isText()) {
                                    StringBuilder content = new StringBuilder();
                                    if (!paragraph.isEmpty()) {
                                        content.append(paragraph.getContent());
                                    }
                                    if (!paragraphN.isEmpty()) {
                                        if (!paragraph.isEmpty()) {
                                            content.append("\n");
                                        }
                                        content.append(paragraphN.getContent());
                                    }
                                    paragraph.setContent(content.toString());
                                    // Only merged paragraphs get a new position, numbered 0, 1, 2
                                    // in merge order. Unmerged ones keep their old position.
                                    paragraph.setPosition(position++);
                                    // Skips the second paragraph of the pair, since its content
                                    // now lives in the first.
                                    i++;
                                }
                            }
                            newData.add(paragraph);
                        }
                        emitter.onNext(newData);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Paragraph>>() {
                            @Override
                            public void accept(List<Paragraph> paragraphList) throws Exception {
                                // The view may already be detached when the background result
                                // arrives.
                                if (getView() != null) {
                                    getView().onParagraphChecked(paragraphList);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
        mDisposables.add(disposable);
    }

    private void createVerifyRequest() {
        produce(VERIFY_CODE_REQUEST, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PublishVerification>>() {
            @Override
            public Observable<PublishVerification> create() {
                // The raw response passes through ResultFunc before it reaches the success or
                // error handler.
                return mService.getVerification(forumId)
                        .map(new ResultFunc<PublishVerification>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<PublishFragment, PublishVerification>() {
            @Override
            public void accept(PublishFragment view, PublishVerification temp) throws Exception {
                if (temp != null && view != null) {
                    view.onLoadSuccess(temp);
                }
            }
        }, new BiConsumer<PublishFragment, Throwable>() {
            @Override
            public void accept(PublishFragment view, Throwable throwable) throws Exception {
                // The failure text comes from a string resource read through the application
                // context, not from the error.
                view.onLoadFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    private void createActivityInfoRequest() {
        produce(EXTEND_INFO_REQUEST, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<ParagraphExtendInfo>>() {
            @Override
            public Observable<ParagraphExtendInfo> create() {
                return mService.getActivityInfo(categoryId)
                        .map(new ResultFunc<ParagraphExtendInfo>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<PublishFragment, ParagraphExtendInfo>() {
            @Override
            public void accept(PublishFragment view, ParagraphExtendInfo data) throws Exception {
                // categoryId is read when the result arrives. If getActivityInfo ran again in
                // between, the view receives the newer id.
                view.onExtendInfoLoadSuccess(data, categoryId);
            }
        }, new BiConsumer<PublishFragment, Throwable>() {
            @Override
            public void accept(PublishFragment view, Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * Disposes each subscription that is still live and clears the list. Removing through the
     * iterator keeps the loop valid while the list shrinks.
     */
    private void cancelCheckTask() {
        if (!mDisposables.isEmpty()) {
            for (Iterator<Disposable> iterator = mDisposables.iterator(); iterator.hasNext(); ) {
                Disposable next = iterator.next();
                if (next != null && !next.isDisposed()) {
                    next.dispose();
                }
                iterator.remove();
            }
        }
    }
}

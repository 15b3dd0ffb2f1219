// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): a presenter whose restartable requests
// (registered by id, run by start(id), ended by stop(id)) deliver their results to the view once it is
// attached; requested ids survive in the saved state so they restart with a recreated presenter.
package nucleus5.presenter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;

public class RxPresenter<View> extends Presenter<View> {

    private static final String REQUESTED_KEY = RxPresenter.class.getName() + "#requested";

    /** The attached view; an empty list while none is attached (RxJava 2 streams carry no null). */
    private final BehaviorSubject<List<View>> views = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final HashMap<Integer, Factory<Disposable>> restartables = new HashMap<>();
    private final HashMap<Integer, Disposable> restartableDisposables = new HashMap<>();
    private final ArrayList<Integer> requested = new ArrayList<>();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    public void restartable(int restartableId, Factory<Disposable> factory) {
        restartables.put(restartableId, factory);
        if (requested.contains(restartableId)) {
            start(restartableId);
        }
    }

    public void start(int restartableId) {
        stop(restartableId);
        requested.add(restartableId);
        Factory<Disposable> factory = restartables.get(restartableId);
        // In this stub, starting an id with no registered restartable only records the request,
        // which runs once restartable() registers it; Nucleus calls create() on the absent factory
        // and fails.
        if (factory != null) {
            restartableDisposables.put(restartableId, factory.create());
        }
    }

    public void stop(int restartableId) {
        requested.remove((Integer) restartableId);
        Disposable disposable = restartableDisposables.remove(restartableId);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Delivers only the first result (or error), once, to the first attached view. */
    public <T> void restartableFirst(int restartableId, final Factory<Observable<T>> observableFactory,
            final BiConsumer<View, T> onNext, final BiConsumer<View, Throwable> onError) {
        restartable(restartableId, new Factory<Disposable>() {
            @Override
            public Disposable create() {
                Observable<Notification<T>> first = notifications(observableFactory.create()).take(1);
                return deliver(first.replay(1), true, onNext, onError);
            }
        });
    }

    public <T> void restartableFirst(int restartableId, Factory<Observable<T>> observableFactory,
            BiConsumer<View, T> onNext) {
        restartableFirst(restartableId, observableFactory, onNext, null);
    }

    /** Delivers the latest result again each time a view is attached. */
    public <T> void restartableLatestCache(int restartableId, final Factory<Observable<T>> observableFactory,
            final BiConsumer<View, T> onNext, final BiConsumer<View, Throwable> onError) {
        restartable(restartableId, new Factory<Disposable>() {
            @Override
            public Disposable create() {
                return deliver(notifications(observableFactory.create()).replay(1), false,
                        onNext, onError);
            }
        });
    }

    public <T> void restartableLatestCache(int restartableId, Factory<Observable<T>> observableFactory,
            BiConsumer<View, T> onNext) {
        restartableLatestCache(restartableId, observableFactory, onNext, null);
    }

    /** Delivers every result, replaying all of them to each newly attached view. */
    public <T> void restartableReplay(int restartableId, final Factory<Observable<T>> observableFactory,
            final BiConsumer<View, T> onNext, final BiConsumer<View, Throwable> onError) {
        restartable(restartableId, new Factory<Disposable>() {
            @Override
            public Disposable create() {
                return deliver(notifications(observableFactory.create()).replay(), false,
                        onNext, onError);
            }
        });
    }

    public <T> void restartableReplay(int restartableId, Factory<Observable<T>> observableFactory,
            BiConsumer<View, T> onNext) {
        restartableReplay(restartableId, observableFactory, onNext, null);
    }

    private static <T> Observable<Notification<T>> notifications(Observable<T> observable) {
        return observable.materialize().filter(n -> !n.isOnComplete());
    }

    /**
     * The request runs at once; each attached view gets its cached notifications. With once, delivery
     * ends after the first one reached a view.
     */
    private <T> Disposable deliver(ConnectableObservable<Notification<T>> cached, boolean once,
            BiConsumer<View, T> onNext, BiConsumer<View, Throwable> onError) {
        Observable<Object[]> deliveries = views.switchMap(list -> list.isEmpty()
                ? Observable.<Object[]>never()
                : cached.map(n -> new Object[]{list.get(0), n}));
        if (once) {
            deliveries = deliveries.take(1);
        }
        CompositeDisposable request = new CompositeDisposable();
        request.add(deliveries.subscribe(pair -> dispatch(pair, onNext, onError), RxJavaPlugins::onError,
                request::dispose));
        if (!request.isDisposed()) {
            request.add(cached.connect());
        }
        return request;
    }

    @SuppressWarnings("unchecked")
    private <T> void dispatch(Object[] pair, BiConsumer<View, T> onNext, BiConsumer<View, Throwable> onError)
            throws Exception {
        View view = (View) pair[0];
        Notification<T> notification = (Notification<T>) pair[1];
        if (notification.isOnNext()) {
            onNext.accept(view, notification.getValue());
        } else if (notification.isOnError() && onError != null) {
            onError.accept(view, notification.getError());
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        if (savedState != null) {
            ArrayList<Integer> saved = savedState.getIntegerArrayList(REQUESTED_KEY);
            if (saved != null) {
                requested.addAll(saved);
            }
        }
    }

    @Override
    protected void onDestroy() {
        views.onComplete();
        disposables.dispose();
        for (Disposable disposable : restartableDisposables.values()) {
            disposable.dispose();
        }
        restartableDisposables.clear();
    }

    @Override
    protected void onSave(Bundle state) {
        for (int i = requested.size() - 1; i >= 0; i--) {
            Disposable disposable = restartableDisposables.get(requested.get(i));
            if (disposable != null && disposable.isDisposed()) {
                requested.remove(i);
            }
        }
        state.putIntegerArrayList(REQUESTED_KEY, requested);
    }

    @Override
    protected void onTakeView(View view) {
        ArrayList<View> list = new ArrayList<>(1);
        list.add(view);
        views.onNext(list);
    }

    @Override
    protected void onDropView() {
        views.onNext(new ArrayList<View>(0));
    }
}

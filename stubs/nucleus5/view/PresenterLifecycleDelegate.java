// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): ties a presenter to a view's
// lifecycle: creates it on first use (from saved state if any), attaches the view on resume, drops it
// on pause, saves it with the view's state and destroys it when the view is finally destroyed. A
// presenter is kept across configuration changes by an id stored in the saved state.
package nucleus5.view;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public final class PresenterLifecycleDelegate<P extends Presenter> {

    private static final String PRESENTER_KEY = "presenter";
    private static final String PRESENTER_ID_KEY = "presenter_id";

    /** Presenters alive across view re-creation, by id. */
    private static final Map<String, Presenter> STORE = new HashMap<>();
    private static int nextId;

    private PresenterFactory<P> presenterFactory;
    private P presenter;
    private String presenterId;
    private Bundle bundle;
    private boolean presenterHasView;

    public PresenterLifecycleDelegate(PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        if (presenter != null) {
            throw new IllegalArgumentException("setPresenterFactory() should be called before onResume()");
        }
        this.presenterFactory = presenterFactory;
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null && bundle != null) {
            String id = bundle.getString(PRESENTER_ID_KEY);
            if (id != null) {
                synchronized (STORE) {
                    presenter = (P) STORE.get(id);
                }
                if (presenter != null) {
                    presenterId = id;
                }
            }
        }
        if (presenter == null && presenterFactory != null) {
            presenter = presenterFactory.createPresenter();
            if (presenter != null) {
                synchronized (STORE) {
                    presenterId = presenter.getClass().getSimpleName() + "/" + (nextId++) + "/"
                            + System.nanoTime();
                    STORE.put(presenterId, presenter);
                }
                presenter.create(bundle == null ? null : bundle.getBundle(PRESENTER_KEY));
            }
        }
        bundle = null;
        return presenter;
    }

    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        getPresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.save(presenterState);
            state.putBundle(PRESENTER_KEY, presenterState);
            state.putString(PRESENTER_ID_KEY, presenterId);
        }
        return state;
    }

    public void onRestoreInstanceState(Bundle presenterState) {
        if (presenter != null) {
            throw new IllegalArgumentException("onRestoreInstanceState() should be called before onResume()");
        }
        bundle = presenterState;
    }

    @SuppressWarnings("unchecked")
    public void onResume(Object view) {
        getPresenter();
        if (presenter != null && !presenterHasView) {
            presenter.takeView(view);
            presenterHasView = true;
        }
    }

    public void onDropView() {
        if (presenter != null && presenterHasView) {
            presenter.dropView();
            presenterHasView = false;
        }
    }

    public void onDestroy(boolean isFinal) {
        if (presenter != null && isFinal) {
            synchronized (STORE) {
                STORE.remove(presenterId);
            }
            presenter.destroy();
            presenter = null;
        }
    }
}

// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): a view (activity, fragment) that owns
// a presenter made by its presenter factory.
package nucleus5.view;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public interface ViewWithPresenter<P extends Presenter> {
    PresenterFactory<P> getPresenterFactory();

    void setPresenterFactory(PresenterFactory<P> presenterFactory);

    P getPresenter();
}

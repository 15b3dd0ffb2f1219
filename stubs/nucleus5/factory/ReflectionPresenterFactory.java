// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): instantiates the presenter class named
// by the view class's @RequiresPresenter; a view class without one gets a factory that makes no
// presenter (the app's base views cast the result to a non-null factory).
package nucleus5.factory;

import nucleus5.presenter.Presenter;

public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    @SuppressWarnings("unchecked")
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        return new ReflectionPresenterFactory<>(annotation == null ? null : (Class<P>) annotation.value());
    }

    public ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @Override
    public P createPresenter() {
        if (presenterClass == null) {
            return null;
        }
        try {
            return presenterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

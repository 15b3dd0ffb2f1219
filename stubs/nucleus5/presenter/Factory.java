// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): creates the Observable or Disposable
// a restartable runs each time it is started.
package nucleus5.presenter;

public interface Factory<T> {
    T create();
}

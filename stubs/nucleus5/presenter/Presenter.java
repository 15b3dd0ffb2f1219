// Stand-in for Nucleus5 (MVP library for RxJava 2, not served): a presenter that outlives its view;
// the view is attached and dropped as the screen resumes and pauses.
package nucleus5.presenter;

import android.os.Bundle;

public class Presenter<View> {

    private View view;

    public void create(Bundle savedState) {
        onCreate(savedState);
    }

    public void destroy() {
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }

    /** The attached view, or null while none is attached. */
    public View getView() {
        return view;
    }

    protected void onCreate(Bundle savedState) {
    }

    protected void onDestroy() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onTakeView(View view) {
    }

    protected void onDropView() {
    }
}

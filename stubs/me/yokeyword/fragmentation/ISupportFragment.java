// Stand-in for Fragmentation's ISupportFragment (me.yokeyword, not served): a fragment on the
// Fragmentation stack.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** Launch mode: always add a new instance. */
    int STANDARD = 0;

    int RESULT_CANCELED = 0;

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}

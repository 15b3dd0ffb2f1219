/*
 * Routes activity results back to the nested fragment that asked for them. A request started
 * through startActivityForResultWhileSavingOrigin is recorded by request code with a path of
 * fragment indices, and the record survives recreation through the saved state. When the result
 * arrives, that path is walked down the fragment managers to deliver it. Results with no record or
 * no reachable fragment get the default handling.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.SparseArray;

import com.dorrorel.activity.ui.fragment.util.FragmentUtils;

import java.util.List;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusFragmentActivity;

public abstract class AbstractActivity<PresenterType extends Presenter> extends NucleusFragmentActivity<PresenterType> implements FragmentUtils.ActivityForResultStarter {

    /**
     * Maps each request code to a bundle holding the code, the launched intent and the index path.
     */
    private SparseArray<Bundle> requests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requests = new SparseArray<>();
        } else {
            // After recreation the map is read back from the state written in onSaveInstanceState
            // under the same key.
            requests = savedInstanceState.getSparseParcelableArray("requests");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSparseParcelableArray("requests", requests);
    }

    @Override
    public void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] indices) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", requestCode);
        bundle.putParcelable("intent", intent);
        bundle.putIntArray("indices", indices);
        requests.put(requestCode, bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle request = requests.get(requestCode, null);
        if (request != null) {
            int[] indices = request.getIntArray("indices");
            FragmentManager fm = getSupportFragmentManager();
            Fragment target = null;

            // Walk down the nested fragment path recorded when the request was started
            if (indices != null) {
                List<Fragment> flist = null;
                // Indices are read from last to first. With {2, 0}, index 0 is taken from the
                // activity's fragments, then index 2 from that fragment's children. An
                // out-of-range index is skipped, and the next one is tried at the same level.
                for (int i = indices.length - 1; i >= 0; i--) {
                    if (fm != null) {
                        flist = fm.getFragments();
                        if (flist != null) {
                            if (indices[i] < flist.size()) {
                                target = flist.get(indices[i]);
                                fm = target.getChildFragmentManager();
                            }
                        }
                    }
                }
            }
            if (target != null) {
                target.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

            super.onActivityResult(requestCode, resultCode, data);

    }
}

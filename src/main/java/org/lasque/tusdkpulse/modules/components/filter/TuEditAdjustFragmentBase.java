/*
 * Base for an adjustment editing screen: on load it installs an adjust-model parameter set, then
 * asks the subclass for one action button per parameter key. Picking a button stores its index and
 * shows the config view for that key. Config view callbacks are passed to the parent with the
 * stored index instead of the view's tag.
 */
package org.lasque.tusdkpulse.modules.components.filter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdkpulse.core.secret.StatisticsManger;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.impl.activity.TuFilterResultFragment;
import org.lasque.tusdkpulse.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdkpulse.modules.components.ComponentActType;

public abstract class TuEditAdjustFragmentBase extends TuFilterResultFragment
{
    /**
     * Index of the key picked in handleAction; -1 until the first pick.
     */
    private int mCurrentIndex = -1;

    @Override
    protected void loadView(ViewGroup viewGroup)
    {
        StatisticsManger.appendComponent(ComponentActType.editAdjustFragment);
        super.loadView(viewGroup);
        // The parameters must be set before buildActionButtons, which reads them back to make the
        // buttons.
        setFilterParams(createFilterParams());
        buildActionButtons();
    }

    protected void buildActionButtons()
    {
        SelesParameters selesParams = getFilterParams();
        if (selesParams == null || selesParams.size() == 0) return;
        int index = 0;
        for (String key : selesParams.getArgKeys())
        {
            // The index follows getArgKeys order, so handleAction can map a button's index back to
            // the same key.
            buildActionButton(key, index++);
        }
    }

    protected abstract View buildActionButton(String key, int index);

    protected void handleConfigCompeleteButton()
    {
        setConfigViewShowState(false);
    }

    protected void handleAction(Integer index)
    {
        // This is stored even when no config view exists, so getCurrentAction still reports the
        // pick.
        mCurrentIndex = index;
        if (getConfigView() == null) return;

        SelesParameters selesParams = getFilterParams();
        if (selesParams.size() <= mCurrentIndex) return;

        String key = selesParams.getArgKeys().get(mCurrentIndex);
        if (key == null) return;

        List<String> params = new ArrayList<String>();
        // Only the picked key is given to the view, so the overrides below send mCurrentIndex in
        // place of the tag; picking index 2 makes a value change apply to the third key.
        params.add(key);
        ((ParameterConfigViewInterface) getConfigView()).setParams(params, 0);
        setConfigViewShowState(true);
    }

    public int getCurrentAction()
    {
        return mCurrentIndex;
    }

    @Override
    public void onParameterConfigDataChanged(ParameterConfigViewInterface configView, int tag, float progress)
    {
        super.onParameterConfigDataChanged(configView, mCurrentIndex, progress);
    }

    @Override
    public void onParameterConfigRest(ParameterConfigViewInterface configView, int tag)
    {
        super.onParameterConfigRest(configView, mCurrentIndex);
    }

    @Override
    public float readParameterValue(ParameterConfigViewInterface configView, int tag)
    {
        return super.readParameterValue(configView, mCurrentIndex);
    }

    protected abstract void setConfigViewShowState(boolean show);

    /**
     * 创建 SelesParameters
     *
     * @return SelesParameters
     */
    private SelesParameters createFilterParams()
    {
        return new SelesParameters("_IECAdjust", SelesParameters.FilterModel.Adjust);
    }
}

/*
 * A fixed image-edit effect component: after the inherited view loading, it records its component
 * type with StatisticsManger and sets one ImageEdit-model parameter set with a fixed code as the
 * current filter.
 */
package org.lasque.tusdkpulse.modules.components.filter;

import android.view.ViewGroup;

import org.lasque.tusdkpulse.core.secret.StatisticsManger;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.impl.activity.TuFilterResultFragment;
import org.lasque.tusdkpulse.modules.components.ComponentActType;

/**
 * IE 晕影 编辑组件
 */
public abstract class TuEditVignetteFragmentBase extends TuFilterResultFragment
{
  private SelesParameters createFilterParams()
  {
    SelesParameters params = new SelesParameters("_IELVignette",
            SelesParameters.FilterModel.ImageEdit);
    return params;
  }

  /**
   * Activity Create View
   * 
   * @param container ViewGroup
   */
  @Override
  protected void loadView(ViewGroup container)
  {
    super.loadView(container);

    StatisticsManger.appendComponent(ComponentActType.editVignetteFragment);

    // New parameters are built on each loadView call, so any earlier adjustment is replaced.
    setFilterParams(createFilterParams());
  }
}

/*
 * Makes the option build TuEditSharpnessFragment with that fragment's layout by default, and
 * fragment() casts the built instance back to that type.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 锐度编辑组件选项
 */
public class TuEditSharpnessOption extends TuImageResultOption
{
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditSharpnessFragment.class;
    }


    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditSharpnessFragment.getLayoutId();
    }


    /**
     * 滤镜编辑组件
     */
    public TuEditSharpnessFragment fragment()
    {
        return (TuEditSharpnessFragment)fragmentInstance();
    }
}

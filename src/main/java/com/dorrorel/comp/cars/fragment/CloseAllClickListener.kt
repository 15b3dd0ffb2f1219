/*
 * Handles a click by calling carDetailCloseAll between the instrumentation agent's enter and exit
 * hooks, and shares one listener instance.
 */
package com.dorrorel.comp.cars.fragment

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.comp.cars.utils.carDetailCloseAll

@NBSInstrumented
public class CloseAllClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        carDetailCloseAll()
        NBSActionInstrumentation.onClickEventExit()
    }

   companion object  {  @JvmField val instance:CloseAllClickListener = CloseAllClickListener() }
}

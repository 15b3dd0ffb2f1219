/*
 * Registered with ARouter at "/cars/calculator", this container activity names
 * CalculatorFragmentNew as its content through getClassName, ignoring the intent.
 */
package com.dorrorel.activity.ui.cars

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity

@NBSInstrumented
@Route(path = "/cars/calculator")
class CalculatorActivity : FragmentContainerActivity() {
    override fun getClassName(intent: Intent?): String = CalculatorFragmentNew::class.java.name
}

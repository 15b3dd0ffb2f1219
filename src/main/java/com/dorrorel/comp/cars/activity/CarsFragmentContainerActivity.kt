/*
 * Base for the car container activities; day and night themes return the same style.
 */
package com.dorrorel.comp.cars.activity

import com.dorrorel.comp.cars.R
import com.dorrorel.core.AbsContainerActivity

open class CarsFragmentContainerActivity : AbsContainerActivity()  {
    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme
}

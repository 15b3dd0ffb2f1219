/*
 * Gives the XPopupCallback methods empty bodies so that a subclass overrides only the events it
 * cares about. The class is abstract and must be subclassed before it can be passed as a callback.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * XPopupCallback with empty default callbacks
 */
abstract class SimpleXPopupCallback : XPopupCallback {
    override fun onShow(popupView: BasePopupView) {
    }

    override fun beforeDismiss(popupView: BasePopupView) {
    }

    override fun onCreated(popupView: BasePopupView) {
    }

    /**
     * This is the only callback here whose popupView is nullable, so overrides must accept null.
     */
    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }

    /**
     * This is the only default here that returns a value, and it answers true. A subclass that
     * wants a different back-key result must override it.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return true
    }

    override fun onClickOutside(popupView: BasePopupView) {
    }

    override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {
    }

    override fun beforeShow(popupView: BasePopupView) {
    }

}

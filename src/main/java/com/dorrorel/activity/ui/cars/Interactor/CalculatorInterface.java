package com.dorrorel.activity.ui.cars.Interactor;

/**
 * Implemented by the calculator pages, so the host can drive whichever page is shown.
 */
public interface CalculatorInterface {

    /** Calculates again with the current input. */
    void calculate();

    /** Ends editing of the price field. */
    void cancelEditPrice();

    void scrollToTop();
}

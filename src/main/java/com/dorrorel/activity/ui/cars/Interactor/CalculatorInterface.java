package com.dorrorel.activity.ui.cars.Interactor;

/**
 * Implemented by the calculator pages; asked to calculate again with the current input.
 */
public interface CalculatorInterface {

    void calculate();
}

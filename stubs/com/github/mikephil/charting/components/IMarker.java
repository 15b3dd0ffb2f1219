// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served):
// the view shown over a highlighted value.
package com.github.mikephil.charting.components;

public interface IMarker {
}

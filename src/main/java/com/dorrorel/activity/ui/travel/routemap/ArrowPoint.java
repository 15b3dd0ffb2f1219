/*
 * Pairs a left and a right android.graphics.Point as one mutable value, reachable through public
 * fields or through getters and setters.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.graphics.Point;

public class ArrowPoint {
    public Point leftPoint;
    public Point rightPoint;

    /**
     * Stores both references as given, with no copy or null check.
     */
    public ArrowPoint(Point leftPoint, Point rightPoint) {
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
    }

    public Point getLeftPoint() {
        return leftPoint;
    }

    public Point getRightPoint() {
        return rightPoint;
    }

    public void setLeftPoint(Point leftPoint) {
        this.leftPoint = leftPoint;
    }

    public void setRightPoint(Point rightPoint) {
        this.rightPoint = rightPoint;
    }
}

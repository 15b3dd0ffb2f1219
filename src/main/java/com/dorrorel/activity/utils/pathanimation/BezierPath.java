/*
 * Collects PathPoint entries in call order, with each moveTo, lineTo or curveTo appending one
 * point. getPoints returns the live list, and PathEvaluator interpolates between consecutive
 * points as the animation advances.
 */
package com.dorrorel.activity.utils.pathanimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A path for ObjectAnimator.ofObject: its points, in order, are the animated values.
 */
public class BezierPath {

    private final List<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        mPoints.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}

/*
 * Subclasses UseCarDriverEditFragment.UpperCaseTransform through its no-argument constructor and
 * adds no members of its own.
 */
package com.dorrorel.activity.ui.usecar

internal class SetUpUpperCaseTransform : UseCarDriverEditFragment.UpperCaseTransform()

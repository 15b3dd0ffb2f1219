/*
 * Adds nothing to ValidatorActivity; it only gives the same screen a separate activity name.
 */
package com.dorrorel.activity.ui;

public class LandscapeValidatorActivity extends ValidatorActivity{
}

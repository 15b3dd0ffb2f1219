/*
 * Extends WebViewGetter without adding any methods of its own.
 */
package com.dorrorel.comp.js;

public interface WebViewGetterExt extends WebViewGetter {

}

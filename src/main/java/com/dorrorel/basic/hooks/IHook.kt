/*
 * Callback turning DATA into RESULT; HookService stores these by tag.
 */
package com.dorrorel.basic.hooks

interface IHook<RESULT, DATA> {

    fun onHook(data: DATA): RESULT

}

package com.dorrorel.core.listener;

/**
 * Marks a screen whose leaving cancels the pending dialog requests.
 */
public interface XcarDialogDisposableListener {
}

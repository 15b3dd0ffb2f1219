package com.dorrorel.activity.exception;

import java.io.IOException;

/**
 * Thrown when the cache directory has too little usable space for a file about to be written.
 */
public class InsufficientStorageException extends IOException {

    public InsufficientStorageException() {
        super("insufficient storage");
    }
}

package com.dorrorel.activity.util.media.exception;

import java.io.IOException;

/**
 * The image file could not be decoded.
 */
public class FileBrokenException extends IOException {

    public FileBrokenException(String message) {
        super(message);
    }
}

/*
 * Unchecked exception for initialization failures: extending RuntimeException means callers need
 * not declare it, and each constructor only forwards to RuntimeException's.
 */
package com.dorrorel.activity.exception;

/**
 * Initialize exception.
 */
public class InitializeException extends RuntimeException{

    public InitializeException() {
    }

    public InitializeException(String detailMessage) {
        super(detailMessage);
    }

    public InitializeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public InitializeException(Throwable throwable) {
        super(throwable);
    }
}

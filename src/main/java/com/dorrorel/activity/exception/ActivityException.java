/*
 * Unchecked exception for the framework's errors: because it extends RuntimeException, methods
 * that throw it need not declare it, and each constructor passes straight to RuntimeException's.
 */
package com.dorrorel.activity.exception;

/**
 * Exception which throws by framework.
 */
public class ActivityException extends RuntimeException{

    public ActivityException() {
    }

    public ActivityException(String detailMessage) {
        super(detailMessage);
    }

    public ActivityException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ActivityException(Throwable throwable) {
        super(throwable);
    }
}

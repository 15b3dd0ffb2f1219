package com.dorrorel.comp.account.internal;

/**
 * Answers of the account screens' requests, called by their presenters on the main thread.
 */
public interface AccountListener<T> {

    void onAccountFailure(String message);

    void onAccountSuccess(T result);

    /**
     * Answers of the request for a verification code.
     */
    interface VerifyListener<T> {

        void onVerifyFailed(String message);

        void onVerifySuccess(T result);

        String getVerifyCode();
    }

    /**
     * Answers of the e-mail bind request.
     */
    interface EmailListener<T> {

        void onEmailFailure(String message);

        void onEmailSuccess(T result);

        void onEmailRetry(T result);
    }
}

package com.dorrorel.basic

/**
 * Whether the user has accepted the privacy policy in this process. The application sets it at
 * start from the stored consent, the entry screen when the user agrees; work that needs consent
 * asks isAuthorized() first.
 */
class PrivacyChecker private constructor() {

    @Volatile
    private var authorized = false

    fun isAuthorized(): Boolean = authorized

    fun setAuthorized(authorized: Boolean) {
        this.authorized = authorized
    }

    companion object {
        private val sInstance by lazy { PrivacyChecker() }

        fun getInstance(): PrivacyChecker = sInstance
    }
}

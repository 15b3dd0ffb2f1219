package com.dorrorel.basic

/**
 * Whether the user has accepted the privacy policy in this process. MyApplication sets it from the
 * stored consent at start; the entry's privacy dialog sets it when the user agrees.
 */
class PrivacyChecker private constructor() {
    private var authorized = false

    fun isAuthorized(): Boolean = authorized

    fun setAuthorized(authorized: Boolean) {
        this.authorized = authorized
    }

    companion object {
        private val instance = PrivacyChecker()

        @JvmStatic
        fun getInstance(): PrivacyChecker = instance
    }
}

package com.server.auditor.ssh.client.navigation.auth

import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.safetynet.SafetyNetClient
import com.google.android.gms.tasks.Task
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import recaptcha.RecaptchaService

/** Points the real SafetyNetClient at the reCAPTCHA stand-in, as Play services would connect it to Google's. */
@Implements(SafetyNetClient::class)
class ShadowSafetyNetClient {
    @Implementation
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> =
        RecaptchaService.verifyWithRecaptcha(siteKey)
}

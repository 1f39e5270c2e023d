// Stand-in for Google's reCAPTCHA service, the service behind SafetyNetClient.verifyWithRecaptcha (no Play
// services here). It answers a registered site key with a fresh single-use token, which the account server
// stand-in checks once through siteVerify (as a server calls reCAPTCHA's siteverify); tokens expire after
// two minutes. An unknown site key fails as the real service does.
package recaptcha

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object RecaptchaService {
    /** The site key registered with this service; the app's R.string.recaptcha_key. */
    const val SITE_KEY = "local-recaptcha-site-key"
    private const val TOKEN_LIFETIME_MS = 2 * 60 * 1000L
    private val issued = HashMap<String, Long>()

    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> {
        if (siteKey != SITE_KEY) {
            return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "Invalid site key")))
        }
        val token = UUID.randomUUID().toString()
        synchronized(this) { issued[token] = System.currentTimeMillis() + TOKEN_LIFETIME_MS }
        val result = object : SafetyNetApi.RecaptchaTokenResult {
            override fun getTokenResult(): String = token
            override fun getStatus(): Status = Status.RESULT_SUCCESS
        }
        return Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse().apply { setResult(result) })
    }

    /** True once for a token this service issued and that hasn't expired. */
    @Synchronized
    fun siteVerify(token: String): Boolean {
        val expiry = issued.remove(token) ?: return false
        return System.currentTimeMillis() <= expiry
    }
}

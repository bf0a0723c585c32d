package app.collector.ua.billing

import android.util.Base64

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

object BillingInstanceFactory {

    /**
     * The app's base64 Play public key. None is set, so every purchase is refused.
     */
    private const val BASE_64_ENCODED_PUBLIC_KEY = ""

    /**
     * Checks the purchase data against its SHA1withRSA signature. A missing key, a bad key or a
     * bad signature gives false.
     */
    fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            false
        }
    }
}

/*
 * Configures an OkHttp builder with an SSLContext whose only trust manager is the platform's
 * default X509 one, plus the default HttpsURLConnection hostname verifier, so certificate checks
 * follow the system trust store. Any failure, including finding no X509 manager, is rethrown
 * wrapped in a RuntimeException.
 */
package com.lornevo.android.common

import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllSsl {
    companion object {

        fun trustAllCertificates(okHttpClientBuilder: OkHttpClient.Builder) {
            try {
                val trustManager = defaultTrustManager()
                val sc = SSLContext.getInstance("SSL")
                sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                okHttpClientBuilder.sslSocketFactory(sc.socketFactory, trustManager)
                okHttpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            } catch (exception: Exception) {
                throw RuntimeException(exception)
            }
        }

        private fun defaultTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init(null as KeyStore?)
            return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }
}

/*
 * Installs one OkHttp CertificatePinner on client builders. CaCertificateManager declares no
 * members.
 */
package com.priravik.priravik.api

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/** The certificates the HTTP clients pin per host; none pinned means the platform's CAs decide. */
class CertificateManager(private val pinner: CertificatePinner = CertificatePinner.DEFAULT) {

    /**
     * Returns the builder it was given, with the pinner set, so calls can chain.
     */
    fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.certificatePinner(pinner)
}

/** Extra CA certificates the Ktor client trusts. */
class CaCertificateManager

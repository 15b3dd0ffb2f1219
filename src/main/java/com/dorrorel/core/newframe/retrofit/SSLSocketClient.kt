package com.dorrorel.core.newframe.retrofit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * https socket factory and host name check of the api client: the platform's trusted certificates.
 */
object SSLSocketClient {

    val sslSocketFactory: SSLSocketFactory = SSLContext.getDefault().socketFactory

    val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}

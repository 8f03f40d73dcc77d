/*
 * Checks a host name by handing it, together with the TLS session, to the platform's default
 * HttpsURLConnection verifier and returning that verifier's answer.
 */
package com.brivevex.tutushop.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验器，交由系统默认的校验器校验
 * 
 */
final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

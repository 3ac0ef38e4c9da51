/*
 * Socket factory that hands Apache HTTP client sockets made by its own TLS context, whose only
 * trust manager is given this factory. Layered sockets are checked against the host name before
 * they are returned.
 */
package com.valvato.app.utils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Apache SSLSocketFactory whose sockets come from a separate TLS SSLContext. That context is built
 * with SystemTrustManager and no key managers.
 */
final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * Initialised before the constructor body runs; getInstance can throw
	 * NoSuchAlgorithmException, which the constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore keyStore)
			throws KeyManagementException,
			KeyStoreException,
			NoSuchAlgorithmException,
			UnrecoverableKeyException {

		super(keyStore);

		TrustManager tm = new SystemTrustManager(this);

		// Null key managers mean no client certificate is offered; a null SecureRandom lets the
		// platform default be used.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// The verifier comes from the superclass and throws on a host mismatch, so a mismatched
		// socket is never returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Unconnected socket; no host name is known yet, so no verification happens here.
		return sslContext.getSocketFactory().createSocket();
	}
}

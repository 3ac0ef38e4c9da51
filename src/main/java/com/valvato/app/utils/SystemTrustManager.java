/*
 * Wraps the platform's default X509 trust manager so that client checks, server checks and the
 * accepted-issuer list all go to the system trust anchors. The constructor builds the delegate
 * once. Every later call forwards to it, and any CertificateException from the delegate reaches
 * the caller unchanged.
 */
package com.valvato.app.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates every check to the platform default X509 trust manager.
 */
final class SystemTrustManager implements X509TrustManager {

	/**
	 * The socket factory passed in at construction. No method here reads it.
	 */
	final TlsSocketFactory owner;

	// 证书校验交由系统默认的信任管理器
	private final X509TrustManager systemTrustManager;

	/**
	 * Throws NoSuchAlgorithmException or KeyStoreException if the default factory can't be built
	 * or initialised, so no instance exists without a delegate.
	 */
	SystemTrustManager(TlsSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
		owner = socketFactory;
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore selects the system default trust anchors.
		trustManagerFactory.init((KeyStore) null);
		// Takes the first manager and casts it, assuming the default factory's first entry is an
		// X509TrustManager.
		systemTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Throws CertificateException whenever the system manager rejects the chain.
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return systemTrustManager.getAcceptedIssuers();
	}
}

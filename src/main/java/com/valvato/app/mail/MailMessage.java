/*
 * Holds the settings and content of one mail for MailSender, which reads the package-private
 * fields directly. auth starts false and only enableAuth changes it. port is kept as text because
 * it goes straight into the SMTP properties.
 */
package com.valvato.app.mail;

/**
 * 邮件内容与SMTP服务器设置
 */
public class MailMessage {

	String host;
	String port;
	boolean auth;
	String username;
	String password;
	String from;
	String[] recipients;
	String subject;
	String body;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void enableAuth() {
		this.auth = true;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setRecipients(String[] recipients) {
		this.recipients = recipients;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}
}

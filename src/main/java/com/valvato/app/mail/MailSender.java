/*
 * Sends one MailMessage over SMTP on the calling thread, building a fresh session from its host,
 * port and auth flag.
 */
package com.valvato.app.mail;

import android.util.Log;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;

/**
 * 通过SMTP发送邮件
 */
public class MailSender {

	public void send(final MailMessage mail) {
		Properties props = new Properties();
		// Properties rejects null values, so host and port must be set; that exception is not
		// caught below.
		props.put("mail.smtp.host", mail.host);
		props.put("mail.smtp.port", mail.port);
		props.put("mail.smtp.auth", String.valueOf(mail.auth));
		// The authenticator supplies username and password and is consulted only when
		// mail.smtp.auth is "true".
		Session session = Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(mail.username, mail.password);
			}
		});
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(mail.from));
			// Each recipient becomes a TO address. A malformed address throws an AddressException,
			// which is a MessagingException, so the mail is not sent and the error is only logged.
			for (String to : mail.recipients) {
				message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
			}
			message.setSubject(mail.subject, "UTF-8");
			message.setText(mail.body, "UTF-8");
			// Transport.send does network I/O on the calling thread, so on Android it must run off
			// the main thread.
			Transport.send(message);
		} catch (MessagingException e) {
			// 不经LogUtils，避免发信失败再次发信
			Log.d("MailSender", e.toString());
		}
	}
}

package com.valvato.app.utils;

import com.valvato.app.mail.MailMessage;
import com.valvato.app.mail.MailSender;

/**
 * Static helper that fills a MailMessage with fixed SMTP host, port and credentials, then hands it
 * to MailSender.
 */
public final class MailUtils {

	/**
	 * 发送邮件
	 * 
	 * @param title
	 *            邮件标题
	 * @param from
	 *            发件人
	 * @param recipients
	 *            发送给谁
	 * @param content
	 *            邮件内容
	 */
	public static void sendMail(String title, String from,
			String[] recipients, String content) {
		// 这个类主要是设置邮件
		MailMessage mailInfo = new MailMessage();
		mailInfo.setHost("smtp.exmail.qq.com");
		mailInfo.setPort("25");
		mailInfo.enableAuth();
		mailInfo.setUsername("admin@company.example");
		mailInfo.setPassword("YOUR_MAIL_PASSWORD"); // 邮箱密码
		mailInfo.setBody(content);
		mailInfo.setFrom(from);

		mailInfo.setSubject(title);
		mailInfo.setRecipients(recipients);

		// 这个类主要来发送邮件
		MailSender sms = new MailSender();
		sms.send(mailInfo);
	}

}

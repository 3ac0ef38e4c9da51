/*
 * Holds one in-site message with its id, recipient user id, title, send time, read status and
 * body, all as text passed through plain accessors.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 站内消息封装类
public final class Message2 implements Serializable {
	private String id; // 消息Id
	private String userId; // 用户Id
	private String title; // 标题
	private String sendTime; // 发送时间
	/**
	 * Read status is stored as text, so callers compare against whatever value the data source
	 * uses, and it is null until set.
	 */
	private String status; // 是否已读
	private String content; // 消息内容

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSendTime() {
		return sendTime;
	}

	public final void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	@Override
	public final String toString() {
		// The label prints as "Message", not Message2, and all six fields appear, including
		// userId, which has no getter.
		return "Message [id=" + id + ", userId=" + userId + ", title=" + title + ", sendTime=" + sendTime + ", status="
				+ status + ", content=" + content + "]";
	}

}

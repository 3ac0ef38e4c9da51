/*
 * Holds a comment prepared for display: its id, time, text, user name, score and an attached image
 * list. Values move in and out through public fields or accessors, and toString prints the image
 * list through that list's own toString.
 */
package com.valvato.app.model;

import java.io.Serializable;
import java.util.List;

// 评论展示信息封装类
public final class CommentShowInfo implements Serializable {
	public String commentId; // 评论Id
	/**
	 * A primitive long, so an unset time reads as 0 rather than null. The boxed Long in
	 * CommentInfo, by contrast, can be null.
	 */
	public long commentTime; // 评论时间
	public String content; // 评论内容
	public String uname;
	/**
	 * Kept as a String, so any numeric comparison of scores needs parsing first.
	 */
	public String score; // 评论评数

	/**
	 * Starts as null, not as an empty list, so callers must check for null before iterating.
	 */
	public List<Image> image;

	public CommentShowInfo() {
	}

	public final String getCommentId() {
		return commentId;
	}

	public final void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public final long getCommentTime() {
		return commentTime;
	}

	public final void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	/**
	 * Stores the caller's list reference itself. Later changes to that list show through this
	 * object, and the other way round.
	 */
	public final void setImage(List<Image> image) {
		this.image = image;
	}

	public final String getUname() {
		return uname;
	}

	public final void setUname(String uname) {
		this.uname = uname;
	}

	@Override
	public final String toString() {
		// Embeds the image list through its own toString; for a standard List that is one Image
		// entry per element in brackets, or "null" when no list was set.
		return "CommentShowInfo [commentId=" + commentId + ", commentTime=" + commentTime + ", content=" + content
				+ ", score=" + score + ", uname=" + uname + ", image=" + image + "]";
	}

}

/*
 * Holds one product comment row whose core data sits in nine numbered public columns, plus display
 * extras such as the goods name, user name and reply count. Fields are public and can be written
 * directly, and only a few of them have accessors. toString prints every field and labels the
 * numbered columns F01 through F09.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 评论信息
 */
public final class CommentInfo implements Serializable {

	/**
	 * The numbered columns print as F01 to F09 in toString. A maintainer matching log output to
	 * fields should map "F07" back to column07, and so on.
	 */
	public String column01; // 评论Id

	public String column02; // 审核者Id

	public String column03; // 被评论人（用户、商家）Id

	public String column04;// 评论人用户Id

	/**
	 * A boxed Long, so it can be null. Calling getColumn05 and unboxing the result into a long
	 * would throw a NullPointerException when the column is unset.
	 */
	public Long column05; // 评论时间;

	public String column06; // 评论内容;
	public String column07; // 评星;
	public String column08; // 是否可以晒单
	public String column09; // 是否上架
	public String supportNumber; // 点赞个数
	public String goodsName; // 商品名称
	public String name; // 用户名
	/**
	 * Also a boxed Long and null until assigned; the class does not compare it with column05.
	 */
	public Long purchasingTime; // 购买时间
	public String replyNumber; // 回复数量
	public String userImageCode; // 用户头像

	/**
	 * Leaves every field null. Callers populate the object afterwards through public fields or
	 * setters.
	 */
	public CommentInfo() {
	}

	public final String getColumn01() {
		return column01;
	}

	public final String getColumn04() {
		return column04;
	}

	public final void setColumn04(String column04) {
		this.column04 = column04;
	}

	public final Long getColumn05() {
		return column05;
	}

	public final void setColumn05(Long column05) {
		this.column05 = column05;
	}

	public final String getColumn06() {
		return column06;
	}

	public final void setColumn06(String column06) {
		this.column06 = column06;
	}

	public final String getGoodsName() {
		return goodsName;
	}

	public final void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		// Prints all 15 fields and shows unset ones as null, including the two Long timestamps.
		return "CommentInfo [F01=" + column01 + ", F02=" + column02 + ", F03=" + column03 + ", F04=" + column04
				+ ", F05=" + column05 + ", F06=" + column06 + ", F07=" + column07 + ", F08=" + column08 + ", F09="
				+ column09 + ", SupportNumber=" + supportNumber + ", goodsName=" + goodsName + ", name=" + name
				+ ", purchasingTime=" + purchasingTime + ", replyNumber=" + replyNumber + ", userImageCode="
				+ userImageCode + "]";
	}

}

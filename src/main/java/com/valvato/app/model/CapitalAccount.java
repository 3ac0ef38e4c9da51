/*
 * Holds a user's capital account with balances and totals as text. All 13 fields are public and
 * can be assigned directly or through the matching setters; both routes store the same value,
 * because every setter is a plain assignment. Only getBalance reads a value back through a method.
 * toString covers the first seven fields and leaves out the six declared after it.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 账户信息封装类
public final class CapitalAccount implements Serializable {
    /**
     * These fields are public, so direct writes bypass the setters. The setters do no checking, so
     * the result is the same either way.
     */
    public String id; // 用户账户Id
    public String userId; // 用户Id
    public String type; // 账户类型
    public String account; // 账户名
    public String username; // 用户名
    /**
     * Kept as text, so any arithmetic with frozenAmount or totalAssets requires the caller to
     * parse it first.
     */
    public String balance; // 余额
    public String updateTime; // 更新时间

    public final void setId(String id) {
        this.id = id;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getBalance() {
        return balance;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final String toString() {
        // Prints only id through updateTime. Changes to frozenAmount, totalAssets, totalIncome,
        // totalInvest, rewardAmount or points never appear in this output.
        return "CapitalAccount [id=" + id + ", userId=" + userId + ", type=" + type + ", account=" + account
                + ", username=" + username + ", balance=" + balance + ", updateTime=" + updateTime + "]";
    }

    /**
     * Nothing here relates these figures to balance. For example, totalAssets is not computed as
     * balance plus frozenAmount; each value is stored as set.
     */
    public String frozenAmount; // 冻结金额
    public String totalAssets; // 总资产
    public String totalIncome; // 总收益
    public String totalInvest; // 总投资
    public String rewardAmount; // 奖励金额
    public String points; // 积分

    public final void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public final void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public final void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public final void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    public final void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

}

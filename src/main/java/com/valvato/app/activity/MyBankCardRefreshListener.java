/*
 * Implements the pull-to-refresh library's k interface for MyBankCardActivity. a() records the
 * current time in emptyText and, when online, sends request 104. b() sends request 105 only when
 * hasMore is set and the network is available, first setting lastId from the last card. Each
 * offline or no-more path shows a toast and sends message 103, which makes MyBankCardHandler call
 * p() on refreshListView.
 */
package com.valvato.app.activity;

import android.widget.ListView;

import com.valvato.app.model.BankCard;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class MyBankCardRefreshListener 
implements com.handmark.pulltorefresh.library.k<ListView> {
    final MyBankCardActivity activity;

    MyBankCardRefreshListener(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void a() {
        try {
            if (!StringUtils.isEmpty(this.activity.emptyText)) {
                // The time saved by the previous a() call is passed with a fixed prefix before
                // emptyText is overwritten; this is skipped while emptyText is empty.
                this.activity.refreshListView.a("\u4e0a\u6b21\u66f4\u65b0\uff1a" + this.activity.emptyText);
            }
            this.activity.emptyText = StringUtils.formatDate(new Date());
            if (StringUtils.isNetworkAvailable(this.activity.context)) {
                this.activity.sendRequest(104);
                return;
            }
            ToastUtils.showToastRes(this.activity.context, 0x7f0a006d);
            this.activity.handler.sendEmptyMessage(103);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public final void b() {
        try {
            if (this.activity.hasMore) {
                if (StringUtils.isNetworkAvailable(this.activity.context)) {
                    if (this.activity.cardList.size() > 0) {
                        // Example: five cards give lastId the id at index 4; with no cards, lastId
                        // keeps its earlier value.
                        this.activity.lastId = ((BankCard)this.activity.cardList.get(-1 + this.activity.cardList.size())).getId();
                    }
                    this.activity.sendRequest(105);
                    return;
                }
                ToastUtils.showToastRes(this.activity.context, 0x7f0a006d);
                this.activity.handler.sendEmptyMessage(103);
                return;
            }
            ToastUtils.showToastRes(this.activity.context, 0x7f0a006f);
            this.activity.handler.sendEmptyMessage(103);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}

// Stand-in for the LianLian pay SDK's com.yintong.pay.utils.PayOrder: the order fields the app sets before signing.
package com.yintong.pay.utils;

import java.util.TreeMap;

public class PayOrder {

    // Field name -> value, kept sorted by name for signing.
    final TreeMap<String, String> fields = new TreeMap<String, String>();

    public void setBusi_partner(String value) {
        fields.put("busi_partner", value);
    }

    public void setNo_order(String value) {
        fields.put("no_order", value);
    }

    public void setDt_order(String value) {
        fields.put("dt_order", value);
    }

    public void setMoney_order(String value) {
        fields.put("money_order", value);
    }

    public void setName_goods(String value) {
        fields.put("name_goods", value);
    }

    public void setNotify_url(String value) {
        fields.put("notify_url", value);
    }

    public void setRisk_item(String value) {
        fields.put("risk_item", value);
    }

    public void setUser_id(String value) {
        fields.put("user_id", value);
    }

    public void setId_type(String value) {
        fields.put("id_type", value);
    }

    public void setId_no(String value) {
        fields.put("id_no", value);
    }

    public void setAcct_name(String value) {
        fields.put("acct_name", value);
    }

    public void setFlag_modify(String value) {
        fields.put("flag_modify", value);
    }

    public void setOid_partner(String value) {
        fields.put("oid_partner", value);
    }

    public void setSign_type(String value) {
        fields.put("sign_type", value);
    }

    public void setSign(String value) {
        fields.put("sign", value);
    }
}

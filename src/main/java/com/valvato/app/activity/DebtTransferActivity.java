/*
 * Lets the user transfer a held debt. The screen shows the title and held amount of the DebtInfo
 * passed in the initValues bundle. submitTransfer posts the debt id, value and price with both
 * tokens and passes the reply to DebtTransferCallback. handleTransferResult then reads the shared
 * result map, clears submitting, and either finishes on success or shows the server's message.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.MyApplication;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class DebtTransferActivity extends BaseActivity {
  private TextView backButton;
  private TextView titleView;
  private TextView debtNameView;
  private TextView amountView;
  EditText valueInput;
  private Button submitButton;
  String userToken;
  DebtInfo debtInfo;
  /**
   * Held amount parsed from the debt's holdDebt string, and sent as the value parameter.
   */
  Double value;
  Double price;
  Map<String, Object> result;
  /**
   * Reset to false whenever handleTransferResult runs.
   */
  boolean submitting = false;
  Handler handler = new DebtTransferHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.debt_transfer_layout);
    try {
      backButton = (TextView) findViewById(R.id.top_back);
      titleView = (TextView) findViewById(R.id.top_title);
      debtNameView = (TextView) findViewById(R.id.debt_name);
      amountView = (TextView) findViewById(R.id.debt_value);
      valueInput = (EditText) findViewById(R.id.debt_input_value);
      submitButton = (Button) findViewById(R.id.debt_transfer);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      Bundle extras = getIntent().getBundleExtra("initValues");
      if (extras != null) {
        // Without the debtInfo extra, debtInfo stays null and the next block stops at getTitle.
        // That exception is logged, and value and userToken are left unset.
        if (extras.containsKey("debtInfo")) {
          debtInfo = (DebtInfo) extras.getSerializable("debtInfo");
        }
      }
      titleView.setText(R.string.debt_transfer_text4);
      debtNameView.setText(debtInfo.getTitle());
      value = StringUtils.toDouble(debtInfo.getHoldDebt());
      // formatMoney formats the parsed double, and the yuan sign 元 is appended to it.
      amountView.setText(StringUtils.formatMoney(value.doubleValue()) + "元");
      userToken = ((MyApplication) getApplication()).getToken();
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      backButton.setOnClickListener(new DebtBackClickListener(this));
      submitButton.setOnClickListener(new DebtSubmitClickListener(this));
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  // Sends the transfer request for the current debt
  static void submitTransfer(DebtTransferActivity activity) {
    try {
      RequestParams params = new RequestParams();
      params.addQueryStringParameter("userId", activity.userToken);
      params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
          ((MyApplication) activity.getApplication()).getLoginToken());
      params.addQueryStringParameter("debtId", activity.debtInfo.getDebtId());
      // String.valueOf on a Double gives its decimal text, e.g. 1500.0 becomes "1500.0".
      params.addQueryStringParameter("value", String.valueOf(activity.value));
      params.addQueryStringParameter("price", String.valueOf(activity.price));
      new HttpUtils()
          .send(HttpRequest.HttpMethod.POST, "https://www.mall.example/app/user/financial/debtTransfer.htm",
          params, new DebtTransferCallback(activity));
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  // Handles the transfer response; an expired session opens the login screen
  static void handleTransferResult(DebtTransferActivity activity) {
    try {
      // submitting is cleared first, so it is reset on every outcome, including an exception
      // further down.
      activity.submitting = false;
      if (activity.result != null && !"".equals(activity.result)) {
        if ("1".equals(activity.result.get("resultCode"))) {
          ToastUtils.showToastRes(activity.context, R.string.debt_transfer_success);
          activity.finish();
        } else {
          String message = (String) activity.result.get("resultMsg");
          ToastUtils.showToast(activity.context, message);
          // Only this exact server message opens LoginActivity, and this screen stays open beneath
          // it.
          if ("您还未登录或会话已过期，请重新登录".equals(message)) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.context.startActivity(intent);
          }
        }
      } else {
        ToastUtils.showToastRes(activity.context, R.string.network_not_work);
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
}

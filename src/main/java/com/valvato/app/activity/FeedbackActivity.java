/*
 * Collects user feedback and a contact, posts them with the app version, the device model and a
 * fixed type of "3", and closes after a successful reply. The submit listener and a word-limit
 * watcher on the content field both receive this activity. sendFeedback sends the stored content
 * and contact fields and passes the reply to FeedbackRequestCallback. handleFeedbackResult then
 * reads the shared result map and clears submitting.
 */
package com.valvato.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valvato.app.R;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

public class FeedbackActivity extends BaseActivity {
  private TextView backButton;
  private TextView titleView;
  TextView hintView;
  private TextView noticeView;
  EditText contentInput;
  EditText contactInput;
  private Button submitButton;
  String content;
  String contact;
  Map<String, Object> result;
  /**
   * Reset to false whenever handleFeedbackResult runs.
   */
  boolean submitting = false;
  Handler handler = new FeedbackHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feedback_layout);
    try {
      backButton = (TextView) findViewById(R.id.top_back);
      titleView = (TextView) findViewById(R.id.top_title);
      hintView = (TextView) findViewById(R.id.count_input_part);
      noticeView = (TextView) findViewById(R.id.feedback_notice_view);
      contentInput = (EditText) findViewById(R.id.feedback_input);
      contactInput = (EditText) findViewById(R.id.feedback_phone);
      submitButton = (Button) findViewById(R.id.send_feedback);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      titleView.setText(R.string.feedback_title);
      SpannableStringBuilder builder = new SpannableStringBuilder("建议留下手机号以便我们及时与您联系，如果您的建议被采纳，乐享平台将为您提供精美奖品！");
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.debt_transfer_color));
      // The span starts just after 供 and ends before the last character, so the closing 精美奖品 is
      // coloured and the final ！ is not.
      int start = "建议留下手机号以便我们及时与您联系，如果您的建议被采纳，乐享平台将为您提供精美奖品！".indexOf("供") + 1;
      int end = "建议留下手机号以便我们及时与您联系，如果您的建议被采纳，乐享平台将为您提供精美奖品！".length() - 1;
      // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking the
      // colour.
      builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      noticeView.setText(builder);
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    try {
      backButton.setOnClickListener(new FeedbackCloseListener(this));
      submitButton.setOnClickListener(new FeedbackSubmitListener(this));
      contentInput.addTextChangedListener(new FeedbackWordLimitWatcher(this));
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  // Posts the feedback together with app version and device model
  static void sendFeedback(FeedbackActivity activity) {
    try {
      RequestParams params = new RequestParams();
      params.addQueryStringParameter("content", activity.content);
      params.addQueryStringParameter("contact", activity.contact);
      params.addQueryStringParameter("version", StringUtils.getVersionName(activity.context));
      // type is always "3" here, and Build.MODEL adds the device's model string.
      params.addQueryStringParameter("type", "3");
      params.addQueryStringParameter("model", Build.MODEL);
      new HttpUtils()
          .send(HttpRequest.HttpMethod.POST, "http://www.mall.example/app/base/addFeedback.htm", params,
          new FeedbackRequestCallback(activity));
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
  
  /**
   * Handles the feedback reply. Success shows a toast and finishes, any other resultCode shows
   * resultMsg, and a null result reports a network failure. submitting is cleared on every path.
   */
  static void handleFeedbackResult(FeedbackActivity activity) {
    try {
      activity.submitting = false;
      if (activity.result != null && !"".equals(activity.result)) {
        if ("1".equals(activity.result.get("resultCode"))) {
          ToastUtils.showToastRes(activity.context, R.string.feedback_success);
          activity.finish();
        } else {
          String message = (String) activity.result.get("resultMsg");
          ToastUtils.showToast(activity.context, message);
        }
      } else {
        ToastUtils.showToastRes(activity.context, R.string.network_not_work);
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
  }
}

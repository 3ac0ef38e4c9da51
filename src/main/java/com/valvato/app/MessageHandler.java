/*
 * Turns results posted by the callbacks and the download task into UI work on the activity's
 * thread. what 1 carries the parsed version reply, 2 a progress tick, 3 download completion and 4
 * the parsed user info reply. Replies are maps, and a null one comes from a failed request and
 * shows a no-response toast. Each case writes into MainActivity's package fields; errors inside a
 * case are logged and swallowed, so one bad reply never stops later messages.
 */
package com.valvato.app;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

/**
 * 消息处理
 */
final class MessageHandler extends Handler {
    final MainActivity activity;

    MessageHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                // 新版本信息
                case 1:
                    // Replaces the field the callback already set; a failure message carries null,
                    // which clears it.
                    activity.versionResult = (Map<String, Object>) message.obj;
                    try {
                        if (null != activity.versionResult && !"".equals(activity.versionResult)) {
                            // Only resultCode "1" is acted on; any other code for the version
                            // check is dropped without telling the user.
                            if ("1".equals(activity.versionResult.get("resultCode"))) {
                                String isNewVersion = StringUtils.valueOf(activity.versionResult.get("isNew"));
                                // An isNew of "1" copies the nested t5129 map into updateInfo and
                                // offers the update. "0" reports up-to-date only for a manual
                                // check, and any other value does nothing.
                                if ("1".equals(isNewVersion)) {
                                    @SuppressWarnings("unchecked")
                                    Map<String, Object> map = (Map<String, Object>) activity.versionResult.get("t5129");
                                    // F01 to F09 go into updateInfo in order, and F07 is the URL
                                    // that ApkDownloadTask opens. A missing t5129 map throws here
                                    // and the inner catch logs it, so no offer is shown.
                                    activity.updateInfo.setId(StringUtils.valueOf(map.get("F01")));
                                    activity.updateInfo.setName(StringUtils.valueOf(map.get("F02")));
                                    activity.updateInfo.setVersion(StringUtils.valueOf(map.get("F03")));
                                    activity.updateInfo.setIntro(StringUtils.valueOf(map.get("F04")));
                                    activity.updateInfo.setDesc(StringUtils.valueOf(map.get("F05")));
                                    activity.updateInfo.setType(StringUtils.valueOf(map.get("F06")));
                                    activity.updateInfo.setDownloadUrl(StringUtils.valueOf(map.get("F07")));
                                    activity.updateInfo.setCreateTime(StringUtils.valueOf(map.get("F08")));
                                    activity.updateInfo.setUpdateTime(StringUtils.valueOf(map.get("F09")));

                                    try {
                                        new AlertDialog.Builder(activity.context).setTitle("软件版本更新")
                                                .setMessage("检测到有最新版本，建议您更新!").setCancelable(false)
                                                .setPositiveButton("立即更新", new UpdateClickListener(activity))
                                                .setNegativeButton("稍后再说", new DismissClickListener(activity))
                                                .create().show();
                                    } catch (Exception e) {
                                        LogUtils.logException(e);
                                    }
                                } else if ("0".equals(isNewVersion)) {
                                    // Set by a check from the More page; the startup check stays
                                    // silent when the app is already current.
                                    if (activity.checkByHand) {
                                        ToastUtils.showToast(activity.context, "当前已是最新版本");
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToastRes(activity.context, R.string.error_no_reponse);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }

                    break;
                case 2:
                    // progressBar was found in showUpdateDialog before the download began. The
                    // value runs from 0 to 100 and stays at its last value when the length is
                    // unknown.
                    activity.progressBar.setProgress(activity.downloadProgress);
                    break;
                case 3:
                    // Installing here keeps the file check and startActivity on the handler's
                    // thread rather than on the download thread.
                    activity.installApk();
                    break;
                case 4:
                    activity.userInfoResult = (Map<String, Object>) message.obj;
                    try {
                        if (null != activity.userInfoResult && !"".equals(activity.userInfoResult)) {
                            if ("1".equals(activity.userInfoResult.get("resultCode"))) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> userInfoMap = (Map<String, Object>) activity.userInfoResult.get("userInfo");
                                activity.userInfo.setId(StringUtils.valueOf(userInfoMap.get("F01")));
                                activity.userInfo.setUsername(StringUtils.valueOf(userInfoMap.get("F02")));
                                activity.userInfo.setPhone(StringUtils.valueOf(userInfoMap.get("F04")));
                                activity.userInfo.setEmail(StringUtils.valueOf(userInfoMap.get("F05")));
                                activity.userInfo.setType(StringUtils.valueOf(userInfoMap.get("F06")));
                                activity.userInfo.setState(StringUtils.valueOf(userInfoMap.get("F07")));
                                activity.userInfo.setRegisterTime(StringUtils.valueOf(userInfoMap.get("F09")));
                                activity.userInfo.setName(StringUtils.valueOf(userInfoMap.get("F12")));
                                activity.userInfo.setIsRealname(StringUtils.valueOf(userInfoMap.get("F14")));
                                activity.userInfo.setIcon(StringUtils.valueOf(userInfoMap.get("F15")));
                                activity.userInfo.setIdCard(StringUtils.valueOf(userInfoMap.get("F16")));
                                activity.userInfo.setAge(StringUtils.valueOf(userInfoMap.get("age")));
                                activity.userInfo.setTotalEarnings(StringUtils.valueOf(userInfoMap.get("zsy")));
                                activity.userInfo.setRemainingAmount(StringUtils.valueOf(userInfoMap.get("zhye")));
                                activity.userInfo.setBackAmount(StringUtils.valueOf(userInfoMap.get("dsbj")));
                                activity.userInfo.setBackEarnings(StringUtils.valueOf(userInfoMap.get("dslx")));
                                activity.userInfo.setReceivedAmount(StringUtils.valueOf(userInfoMap.get("ysbj")));
                                activity.userInfo.setReceivedEarnings(StringUtils.valueOf(userInfoMap.get("yslx")));
                                activity.userInfo.setFreezeAmount(StringUtils.valueOf(userInfoMap.get("djje")));
                                activity.userInfo.setAssetYxzc(StringUtils.valueOf(userInfoMap.get("yxzc")));
                                activity.userInfo.setAssetSbzc(StringUtils.valueOf(userInfoMap.get("sbzc")));
                                activity.userInfo.setTotalAsset(StringUtils.valueOf(userInfoMap.get("zzc")));
                                @SuppressWarnings("unchecked")
                                Map<String, Object> userRzInfoMap = (Map<String, Object>) activity.userInfoResult.get("userRzInfo");
                                activity.userInfo.setIsPhone(StringUtils.valueOf(userRzInfoMap.get("F03")));
                                activity.userInfo.setIsEmail(StringUtils.valueOf(userRzInfoMap.get("F04")));
                                activity.userInfo.setIsWithdrawalPassword(StringUtils.valueOf(userRzInfoMap.get("F05")));
                                // aqdj, bankCardCount and unReadCount come from the top level of
                                // the reply, not from the nested maps.
                                activity.userInfo.setSafetyGrade(StringUtils.valueOf(activity.userInfoResult.get("aqdj")));
                                activity.userInfo.setBankCardCount(StringUtils.valueOf(activity.userInfoResult.get("bankCardCount")));
                                activity.userInfo.setUnReadCount(StringUtils.valueOf(activity.userInfoResult.get("unReadCount")));
                                ((MyApplication) activity.getApplication()).setUserInfo(activity.userInfo);

                                // 更新消息条数的值
                                activity.navBar.updateBadge();
                                // Runs after the user info is stored on the application, which
                                // holds the same UserInfo object as the activity, so both see
                                // every update.
                                activity.moreFragment.refreshLoginState();
                            } else {
                                // A failed result shows the server's resultMsg; a value that is
                                // not a String throws ClassCastException, which is logged.
                                String errorMsg = (String) activity.userInfoResult.get("resultMsg");
                                ToastUtils.showToast(activity.context, errorMsg);
                            }
                        } else {
                            ToastUtils.showToastRes(activity.context, R.string.error_no_reponse);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}

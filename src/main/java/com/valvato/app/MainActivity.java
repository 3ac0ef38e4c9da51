/*
 * Hosts four tab fragments in one container and switches among them by showing one and hiding the
 * others. It also drives the update flow: onCreate sends a version check and VersionCheckCallback
 * posts the reply to messageHandler. An accepted offer opens showUpdateDialog, which runs
 * ApkDownloadTask on the pool, and a finished download comes back through the handler to
 * installApk. installApk checks the signing certificates before it starts the system installer.
 * onRestart refreshes user info the same way, through UserInfoCallback and handler case 4, and the
 * package-private fields are the state these helper classes read and write.
 */
package com.valvato.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valvato.app.base.BaseFragmentActivity;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.fragment.FinancialFragment;
import com.valvato.app.fragment.MoreFragment;
import com.valvato.app.fragment.MyWealthFragment;
import com.valvato.app.fragment.ShopFragment;
import com.valvato.app.model.AppInfo;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ThreadPoolHolder;
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.view.TabBarController;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity {
    public TabBarController navBar;
    /**
     * 标的列表Fragment
     */
    public FinancialFragment financialFragment;
    /**
     * 理财产品Fragment
     */
    public ShopFragment shopFragment;
    /**
     * 我的财富Fragment
     */
    public MyWealthFragment wealthFragment;
    /**
     * 更多Fragment
     */
    public MoreFragment moreFragment;

    /**
     * 用户信息
     */
    public UserInfo userInfo;

    /**
     * 初始化选中的标签索引
     */
    private int startTab;

    // 当前选中的标签
    public int currentTab = 0;
    public int previousTab = 0;

    /**
     * app版本检测返回的结果
     */
    Map<String, Object> versionResult;
    /**
     * 用户基本信息查询返回结果
     */
    Map<String, Object> userInfoResult;

    /**
     * 更新软件的版本信息
     */
    AppInfo updateInfo;

    private String currentVersion;
    /**
     * Holds the current dialog: first the download dialog from showUpdateDialog, which
     * ApkDownloadTask dismisses on completion, then the short-lived one made in installApk.
     */
    Dialog progressDialog;
    /**
     * Raised by CancelDownloadListener, polled by ApkDownloadTask between chunks, and cleared by
     * it after the copy loop.
     */
    boolean cancelDownload;
    ProgressBar progressBar;
    /**
     * A percentage from 0 to 100, written by ApkDownloadTask and copied into progressBar by
     * handler case 2.
     */
    int downloadProgress;
    private String userId;
    // 由"更多"页的检查更新发起，已是最新版本时要告诉用户
    public boolean checkByHand;

    /**
     * Built together with the activity, so its messages run on the main thread; what values 1 to 4
     * select the cases in MessageHandler.
     */
    Handler messageHandler = new MessageHandler(this);

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            navBar = new TabBarController(this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        try {
            Bundle bundle = this.getIntent().getBundleExtra("initValues");
            // Only a flag of 1 or 3 changes the start tab; a missing bundle or key keeps startTab
            // at 0.
            if (bundle != null && bundle.containsKey("flag")) {
                startTab = bundle.getInt("flag", 0);
            }
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // All four fragments are added once to the same container; later tab changes only show
            // and hide them, so none is recreated.
            financialFragment = new FinancialFragment();
            fragmentTransaction.add(R.id.container, financialFragment);

            shopFragment = new ShopFragment();
            fragmentTransaction.add(R.id.container, shopFragment);

            wealthFragment = new MyWealthFragment();
            fragmentTransaction.add(R.id.container, wealthFragment);

            moreFragment = new MoreFragment();
            fragmentTransaction.add(R.id.container, moreFragment);

            // Tab numbers do not follow bar order: 1 shows the wealth fragment on the third bar
            // tab, 3 shows the shop fragment on the second, and any other value shows the
            // financial fragment.
            if (startTab == 1) {
                fragmentTransaction.show(wealthFragment);
                fragmentTransaction.hide(financialFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.hide(moreFragment);
                navBar.selectTab(navBar.thirdTab);
                currentTab = 1;
            } else if (startTab == 3) {
                fragmentTransaction.show(shopFragment);
                fragmentTransaction.hide(financialFragment);
                fragmentTransaction.hide(wealthFragment);
                fragmentTransaction.hide(moreFragment);
                navBar.selectTab(navBar.secondTab);
                currentTab = 3;
            } else {
                fragmentTransaction.show(financialFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.hide(wealthFragment);
                fragmentTransaction.hide(moreFragment);
                currentTab = 0;
            }

            fragmentTransaction.commit();

            // The version name read here is the value that sendRequest(1) sends.
            currentVersion = StringUtils.getVersionName(context);
            updateInfo = new AppInfo();
            // The reply arrives through VersionCheckCallback and handler case 1, which may show
            // the update offer.
            sendRequest(1);

            // userId is sent by sendRequest(4); onCreate itself does not send that request, so
            // here it is only stored.
            userId = ((MyApplication) this.getApplication()).getToken();
            userInfo = new UserInfo();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        userId = ((MyApplication) this.getApplication()).getToken();
        if (!StringUtils.isEmpty(userId)) {
            // Runs only when the application holds a non-empty token; the reply fills userInfo
            // through handler case 4.
            sendRequest(4);
        }
    }

    /**
     * A state of 1 sends the version check and 4 sends the user info query; any other value does
     * nothing. Each call builds a new HttpUtils and a callback bound to this activity, and an
     * exception while building the request is logged, not thrown.
     */
    public final void sendRequest(int state) {
        try {
            RequestParams params = new RequestParams();
            switch (state) {
                // app版本检测
                case 1:
                    params.addQueryStringParameter("version", currentVersion);
                    params.addQueryStringParameter("type", "3");
                    new HttpUtils().send(HttpMethod.POST, "http://www.p2p-platform.example/app/base/checkVersion.htm",
                            params, new VersionCheckCallback(this));
                    break;
                case 4:
                    params.addQueryStringParameter("userId", userId);
                    // The login token from MyApplication goes under a fixed parameter name, next
                    // to userId.
                    params.addQueryStringParameter("136a3d03-9748-4f83-a54f-9b2a93f979a0",
                            ((MyApplication) this.getApplication()).getLoginToken());
                    new HttpUtils().send(HttpMethod.POST, "https://www.p2p-platform.example/app/user/info/getMyInfo.htm",
                            params, new UserInfoCallback(this));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Called from UpdateClickListener. The progress bar is looked up before the download starts
     * because handler case 2 writes into it on every chunk; the cancel button raises
     * cancelDownload.
     */
    protected final void showUpdateDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.popup_download, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("软件版本更新");
            builder.setView(view);
            builder.setNegativeButton("取消", new CancelDownloadListener(this));
            progressDialog = builder.create();
            progressDialog.show();

            Thread runnable = new Thread(new ApkDownloadTask(this));
            ThreadPoolHolder.getExecutor().execute(runnable);

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Reached through handler case 3 after a download. A missing file gives a toast. A file that
     * fails the signature check is deleted, so a later call finds no file. Otherwise the file goes
     * to the system installer through ACTION_VIEW with the package-archive MIME type.
     */
    protected final void installApk() {
        try {
            File apkfile =
                    new File(AppConfig.storageDir + "BUB-Android.apk");
            if (!apkfile.exists()) {
                ToastUtils.showToast(context, "新版本不存在");
            } else if (!hasInstalledAppSignature(apkfile)) {
                apkfile.delete();
                ToastUtils.showToast(context, "新版本校验失败");
            } else {
                progressDialog = ProgressDialog.show(context, "请稍等", "正在安装新版本");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.fromFile(apkfile),
                        "application/vnd.android.package-archive");
                progressDialog.dismiss();
                startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * True only when the archive parses, carries at least one signature, declares this app's
     * package name, and has a signature set equal to the installed one. The comparison is by set,
     * ignoring order and duplicates: archive {A, B} against installed {B, A} passes, while {A}
     * against {A, B} fails. NameNotFoundException goes up to the catch in installApk.
     */
    private boolean hasInstalledAppSignature(File apkfile) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (installedInfo.signatures == null) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
    }

    /**
     * Uses the same mapping as onCreate, but the default branch also selects the first bar tab.
     * Committing with state loss allowed lets MyApplication.openTab call this even when the
     * activity's state may already be saved.
     */
    public final void selectTab(int initFlag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (initFlag == 1) {
            fragmentTransaction.show(wealthFragment);
            fragmentTransaction.hide(financialFragment);
            fragmentTransaction.hide(shopFragment);
            fragmentTransaction.hide(moreFragment);
            navBar.selectTab(navBar.thirdTab);
            currentTab = 1;
        } else if (initFlag == 3) {
            fragmentTransaction.show(shopFragment);
            fragmentTransaction.hide(financialFragment);
            fragmentTransaction.hide(wealthFragment);
            fragmentTransaction.hide(moreFragment);
            navBar.selectTab(navBar.secondTab);
            currentTab = 3;
        } else {
            fragmentTransaction.show(financialFragment);
            fragmentTransaction.hide(shopFragment);
            fragmentTransaction.hide(wealthFragment);
            fragmentTransaction.hide(moreFragment);
            navBar.selectTab(navBar.firstTab);
            currentTab = 0;
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Only the first back event (repeat count 0) opens the exit prompt and consumes the
            // key; held-key repeats and other keys fall through to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.app_tip).setMessage(R.string.app_tip_message).setCancelable(false)
                        .setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
                        .setNegativeButton(R.string.cancel, new DialogDismissListener(this));
                builder.create().show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }
}

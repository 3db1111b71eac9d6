/*
 * One shared settings holder for the update flow. Callers chain setters on the lazily created
 * singleton and then call check, which passes the activity to VersionChecker. VersionChecker and
 * the download service read the check type, callback, parser and cancel flag back through the
 * getters, so every check and download share this state.
 */
package com.pelvinia.liuda.function.autoinstall;

import android.app.Activity;

import com.pelvinia.liuda.function.autoinstall.callback.UpdateCallback;
import com.pelvinia.liuda.function.autoinstall.callback.VersionParser;
import com.pelvinia.liuda.function.autoinstall.net.VersionChecker;
import com.pelvinia.liuda.model.CheckedVersionEntity;
import com.pelvinia.liuda.utils.GsonUtils;

/**
 * 版本更新的设置与入口：检查方式、下载后是否自动安装、版本解析与结果回调
 */
public class UpdateHelper {

    /**
     * 检查方式：check_with_Dialog 时页面已关闭就不再检查
     */
    public enum CheckType {
        check_no_Dialog,
        check_with_Dialog
    }

    /**
     * 下载方式：下载完成后自动安装
     */
    public enum DownType {
        down_auto_Install
    }

    private static UpdateHelper instance;

    /**
     * Defaults to the dialog variant when setCheckType is never called.
     */
    private CheckType checkType = CheckType.check_with_Dialog;
    /**
     * There is no setter, so this is always down_auto_Install.
     */
    private DownType downType = DownType.down_auto_Install;
    /**
     * There is no setter, so this is always true.
     */
    private boolean showProgress = true;
    /**
     * Written by setCancelDownload and polled by the download service after each read. The service
     * resets it to false at the start of a download and after a cancel.
     */
    private boolean cancelDownload;
    /**
     * 回调是否保留到下一次检查；VersionChecker 回调一次后以 false 置空
     */
    private boolean keepCallback;
    private UpdateCallback updateCallback;
    /**
     * 接口返回的 data 按 CheckedVersionEntity 解析
     */
    private VersionParser versionParser = new VersionParser() {
        @Override
        public CheckedVersionEntity parse(String response) {
            // Turns the response JSON into a CheckedVersionEntity through GsonUtils.
            return GsonUtils.fromJson(response, CheckedVersionEntity.class);
        }
    };

    private UpdateHelper() {
    }

    /**
     * Created on the first call and reused for every later call.
     */
    public static UpdateHelper getInstance() {
        if (instance == null) {
            instance = new UpdateHelper();
        }
        return instance;
    }

    public UpdateHelper setCheckType(CheckType checkType) {
        this.checkType = checkType;
        return this;
    }

    public CheckType getCheckType() {
        return checkType;
    }

    public DownType getDownType() {
        return downType;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Sets the keep flag and the callback together, so a new callback always comes with its own
     * keep choice.
     */
    public UpdateHelper setUpdateCallback(boolean keepCallback, UpdateCallback updateCallback) {
        this.keepCallback = keepCallback;
        this.updateCallback = updateCallback;
        return this;
    }

    public UpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    public VersionParser getVersionParser() {
        return versionParser;
    }

    /**
     * 取消正在进行的下载（下载服务读取）
     */
    public void setCancelDownload(boolean cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    public boolean isCancelDownload() {
        return cancelDownload;
    }

    /**
     * 开始检查新版本
     */
    public void check(Activity activity) {
        VersionChecker.getInstance().checkUpdate(activity);
    }
}

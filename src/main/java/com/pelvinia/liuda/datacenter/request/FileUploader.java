/*
 * Uploads one local file as a multipart POST and reports the outcome to a single shared
 * DownloadCallback. uploadFile builds the request and queues it on RequestManager, and
 * UploadResponseListener handles the reply. A reply counts as success only when the body parses
 * into a ResultBean whose success value is 1. Network failures report the "message" field taken
 * from the exception text. The instance is a process-wide singleton and callbacks read the
 * listener field at the moment they fire, so whichever callback was set last receives the result
 * of any upload still in flight.
 */
package com.pelvinia.liuda.datacenter.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.interfaces.DownloadCallback;
import com.pelvinia.liuda.model.ResultBean;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.utils.GsonUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 用于文件上传
 */
public class FileUploader {
    /**
     * volatile makes the double-checked locking in getInstance work: another thread never sees a
     * reference to a partly constructed object.
     */
    private static volatile FileUploader instance;
    private DownloadCallback listener;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static FileUploader getInstance() {
        if (instance == null) {
            synchronized (FileUploader.class) {
                if (instance == null) {
                    instance = new FileUploader();
                }
            }
        }
        return instance;
    }

    /**
     * A non-static inner class, so every callback reads the outer listener field at the time it
     * fires rather than a copy taken when the request was queued.
     */
    public class UploadResponseListener implements OnResponseListener<String> {

        @Override
        public void onStart(int what) {
            if (listener != null) {
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.e("TAG", "--msg_upload-onSucceed---" + response.get().toString());

            // item is null when GsonUtils yields no bean; that case falls through to onFail with
            // an empty message.
            StatusInfo item = parseStatus(response.get().toString());
            if (listener != null) {
                // The server marks success with code 1; every other code goes to onFail with the
                // server's msg.
                if (item != null && item.getCode() == 1) {
                    listener.onSucceed(response.get().toString());
                } else {
                    listener.onFail(item != null ? item.getMessage() : "");
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Log.e("TAG", "-msg_upload-onSucceed--onFailed---");
            // The exception text is parsed as JSON to pull out "message"; text that is not JSON
            // gives an empty message.
            String message = parseMessage(response.getException().getMessage());
            if (listener != null) {
                listener.onFail(message);
            }
        }

        @Override
        public void onFinish(int what) {
            Log.e("TAG", "-msg_uoload--onFinish---");
        }
    }

    public void uploadFile(String fileFullPath, String uploadUrl) {
        StringRequest request = new StringRequest(AppFlags.serverUrl(uploadUrl), RequestMethod.POST);
        // ONLY_REQUEST_NETWORK means a stored response is never returned in place of a real
        // upload.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        UploadResponseListener listener = new UploadResponseListener();

        File file = new File(fileFullPath);
        FileBinary binary = new FileBinary(file);
        request.add("file", binary);
        SessionEntity session = PreferenceStore.getInstance().getSession();
        // With no stored session the upload is still sent, with an empty token header;
        // MapUploader.uploadMap stops early in that case instead.
        request.setHeader("token", session != null ? session.getToken() : "");
        // 9 is the what value handed back to each listener callback; the fresh response listener
        // forwards results to the singleton's current DownloadCallback.
        RequestManager.getInstance().add(9, request, listener);

    }

    /**
     * Converts the body to StatusInfo, e.g. {"success":"1","msg":"ok"} becomes code 1 with message
     * "ok"; a success value that is not an integer makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    private StatusInfo parseStatus(String result) {
        StatusInfo item = null;
        Type type = new TypeToken<ResultBean>() {
        }.getType();
        ResultBean bean = GsonUtils.fromJson(result, type);
        if (bean != null) {
            item = new StatusInfo(Integer.valueOf(bean.getSuccess()), bean.getMsg());
        }
        return item;
    }

    /**
     * Empty or null input returns "" without parsing; {"message":"too large"} returns "too large";
     * a missing key or malformed JSON is caught and also returns "".
     */
    private String parseMessage(String result) {
        String msg = "";
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                msg = json.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * Passes upload progress to the callback: 0 when the upload starts, then each progress value
     * the library reports.
     */
    private OnUploadListener progressListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {
            listener.onProgress(0);
        }

        @Override
        public void onCancel(int what) {

        }

        @Override
        public void onProgress(int what, int progress) {
            listener.onProgress(progress);
        }

        @Override
        public void onFinish(int what) {

        }

        @Override
        public void onError(int what, Exception exception) {

        }
    };

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }
}

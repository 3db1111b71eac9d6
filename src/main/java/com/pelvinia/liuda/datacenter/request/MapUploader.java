/*
 * Uploads a map image for an entity, sending its id, GPS coordinates, a ".jpg" extension and the
 * file's Base64 content as POST form fields. uploadMap queues the request on RequestManager with
 * what value 99, and MapUploadResponseListener turns the reply into ProgressCallback calls. The
 * body must parse into a ResultBean with success 1 for onSucceed; otherwise onFail gets the server
 * msg. Transport failures report the "message" field from the exception text. The singleton's
 * listener field is shared and read at callback time, so the callback set last receives every
 * result.
 */
package com.pelvinia.liuda.datacenter.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.StatusInfo;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.interfaces.ProgressCallback;
import com.pelvinia.liuda.model.ResultBean;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.request.MapUploadEntity;
import com.pelvinia.liuda.utils.FileBase64Encoder;
import com.pelvinia.liuda.utils.GsonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class MapUploader {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private static volatile MapUploader instance;
    private ProgressCallback listener;

    /**
     * The lock is taken only while the instance is still null; the second check inside it stops
     * two threads from creating two instances.
     */
    public static MapUploader getInstance() {
        if (instance == null) {
            synchronized (MapUploader.class) {
                if (instance == null) {
                    instance = new MapUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Inner class, so it reaches the outer listener field and the private parse helpers of the
     * singleton.
     */
    public class MapUploadResponseListener implements OnResponseListener<String> {

        @Override
        public void onStart(int what) {
            if (listener != null) {
                // what here is the queue value passed in uploadMap, so the callback's first
                // onProgress receives 99 rather than a percentage.
                listener.onProgress(what);
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.e("TAG", "---onSucceed---" + response.get().toString());
            // A null item, when no bean could be parsed, leads to onFail with an empty message.
            StatusInfo item = parseStatus(response.get().toString());
            if (listener != null) {
                // Only code 1 is success; onSucceed carries no data, so the response body is only
                // logged.
                if (item != null && item.getCode() == 1) {
                    listener.onSucceed();
                } else {
                    listener.onFail(item != null ? item.getMessage() : "");
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Log.e("TAG", "---onFailed---" + response.responseCode());
            // The exception's message text is treated as JSON and its "message" field is reported;
            // non-JSON text gives "".
            String message = parseMessage(response.getException().getMessage());
            if (listener != null) {
                listener.onFail(message);
            }
        }

        @Override
        public void onFinish(int what) {
            Log.e("TAG", "---onFinish---");
        }
    }

    /**
     * Posts id, GPS coordinates, a fixed ".jpg" extension and the Base64 file content with queue
     * id 99. Without a stored session the listener is told of the failure.
     */
    public void uploadMap(String mapPath, String mapUrl, MapUploadEntity entity) {
        Log.e("TAG", mapPath);
        StringRequest request;

        // The session is checked before any request is built, so nothing is queued without a token
        // and the caller hears of it through onFail("").
        SessionEntity session = PreferenceStore.getInstance().getSession();
        if (session == null) {
            if (listener != null) {
                listener.onFail("");
            }
            return;
        }
        request = new StringRequest(AppFlags.serverUrl(mapUrl), RequestMethod.POST);

        // fileToBase64 runs on the calling thread while the form is built, before the request is
        // queued.
        request.addHeader("token", session.getToken())
                .add("id", entity.getId())
                .add("gpsx", entity.getGpsx())
                .add("gpsy", entity.getGpsy())
                .add("fileExtension", ".jpg")
                .add("fileBase64", FileBase64Encoder.getInstance().fileToBase64(mapPath));

        MapUploadResponseListener listener = new MapUploadResponseListener();
        // 99 is only the what value echoed to the listener callbacks; the fresh response listener
        // reports through the singleton's current ProgressCallback.
        RequestManager.getInstance().add(99, request, listener);
    }

    /**
     * Maps the ResultBean's success string through Integer.valueOf, e.g. {"success":"0","msg":"bad
     * id"} becomes code 0, which onSucceed routes to onFail("bad id").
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
     * Null or empty input returns ""; otherwise the "message" field is read, and any JSON error is
     * caught and leaves "".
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
     * Replaces the one callback that every in-flight and later upload reports to.
     */
    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }
}

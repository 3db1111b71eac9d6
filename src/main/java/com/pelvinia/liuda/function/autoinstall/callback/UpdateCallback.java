/*
 * Declares the callback that receives the update flag and the parsed version data.
 */
package com.pelvinia.liuda.function.autoinstall.callback;

import com.pelvinia.liuda.model.CheckedVersionEntity;

/**
 * 网络请求数据回调接口类，true需要更新
 */

public interface UpdateCallback {

    void Update(boolean isUpdate,CheckedVersionEntity versionEntity);
}

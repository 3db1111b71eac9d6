/*
 * Declares how a raw response string becomes a CheckedVersionEntity.
 */
package com.pelvinia.liuda.function.autoinstall.callback;

import com.pelvinia.liuda.model.CheckedVersionEntity;

/**
 * 数据解析接口类，开发者可根据具体项目定制
 */

public interface VersionParser {

    CheckedVersionEntity parse(String response);
}

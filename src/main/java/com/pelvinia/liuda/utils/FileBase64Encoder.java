/*
 * Lazily created, stateless singleton that reads a whole file into memory and returns it
 * Base64-encoded for upload. It returns null if the file cannot be opened or read.
 */
package com.pelvinia.liuda.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件转 Base64 字符串（上传用）
 */
public class FileBase64Encoder {

    private static FileBase64Encoder instance;

    private FileBase64Encoder() {
    }

    public static FileBase64Encoder getInstance() {
        if (instance == null) {
            instance = new FileBase64Encoder();
        }
        return instance;
    }

    /**
     * 读取整个文件并编码为不换行的 Base64；读取失败返回 null
     */
    public String fileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the output on one line. Every 3 input bytes become 4 characters, so a
            // 10-byte file gives 16 characters, padding included.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

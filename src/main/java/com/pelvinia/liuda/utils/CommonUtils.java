/*
 * Regex checks for phone and ID numbers, plus small file helpers. Both bitmap savers go through
 * writeJpeg, which creates the target directory if needed and writes a timestamp-named JPEG,
 * returning null on failure. saveBitmap then asks the media scanner to index the new file, while
 * saveBitmapAndGetPath only returns its path. readAssetFile loads a whole asset into memory as a
 * UTF-8 string.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * 常用校验与文件工具
 */
public class CommonUtils {

    /**
     * The second digit must be 3 to 9, so 13800000000 matches but 12345678901 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Both alternatives are anchored: 18 digits match, 17 digits plus a lowercase x match, and 16
     * digits fail.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加数字/X
     */
    public static boolean isIdCardNumber(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    /**
     * 保存图片到相册目录，并通知媒体库扫描
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = writeJpeg(bitmap, dir);
        if (file != null) {
            // This broadcast makes the saved picture show up in gallery apps; it is sent only when
            // the write returned a file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 保存图片到应用缓存目录，返回文件路径；失败返回 null
     */
    public static String saveBitmapAndGetPath(Context context, Bitmap bitmap) {
        File file = writeJpeg(bitmap, context.getCacheDir());
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 读取 assets 下的文本文件；失败返回 null
     */
    public static String readAssetFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are collected keeps intact any multi-byte UTF-8
            // character that straddles the 4096-byte buffer boundary.
            return out.toString("UTF-8");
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

    private static File writeJpeg(Bitmap bitmap, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current millisecond, so it is unique per millisecond within one
        // directory.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality is 90 on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

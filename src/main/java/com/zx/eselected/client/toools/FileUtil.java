/*
 * Whole-file text helpers. Saving always encodes UTF-8, while reading takes the charset from the
 * caller, so pass UTF-8 to read a saved file back unchanged.
 */
package com.zx.eselected.client.toools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件读写
 */
public class FileUtil {

    /**
     * 以 UTF-8 写入整个文件（覆盖原内容），父目录不存在时先创建
     */
    public static void saveStringToFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // false means truncate, which replaces any earlier content.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * 按给定编码读出整个文件；文件不存在时抛出异常
     */
    public static String readFromFile(File file, String charsetName) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Bytes are collected first and decoded once at the end, so a multi-byte character
            // split across two 4 KB reads is not broken.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(charsetName);
        }
    }
}

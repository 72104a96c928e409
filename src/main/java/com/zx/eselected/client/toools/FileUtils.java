/*
 * Creates a folder and any missing parents. A path that already exists returns 2, even when it is
 * a plain file.
 */
package com.zx.eselected.client.toools;

import java.io.File;

/**
 * 文件夹工具
 */
public class FileUtils {

    /**
     * 创建文件夹：1 创建成功，2 已经存在，3 创建失败
     */
    public static int createDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            return 2;
        }
        return dir.mkdirs() ? 1 : 3;
    }
}

/*
 * Reads a whole file into a byte array, either from a path passed to FileUtil.downloadFile or from
 * a local File, or returns the raw stream for a video path. Both readers use the same loop: read
 * into a 51200-byte buffer, copy the filled part, and append it with addAll. Failures are logged
 * and become a null return rather than an exception.
 */
package com.galleto.datacenter.common.util;

import com.galleto.lang.fs.util.FileUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class FsCommonUtil {

    private static final Log log = TenantLog.get(FsCommonUtil.class);

    private FsCommonUtil() {
    }

    /**
     * 通过fs中的地址来获取图片
     */
    public static byte[] getDataFromFs(String imgPath) {
        // A failed open is logged and leaves in as null, which the check below turns into a null
        // return.
        InputStream in = null;
        try {
            in = FileUtil.downloadFile(imgPath);
        } catch (IOException e) {
            log.error(e, "文件获取异常");
        }

        if (in == null) {
            log.error("文件路径{}不存在", imgPath);
            return null;
        }
        // Each chunk is copied to its exact length and appended, so every read copies the whole
        // result so far. An empty stream returns an empty array, not null.
        byte[] data = new byte[51200];
        byte[] inOutData = new byte[0];
        int len = -1;
        try {
            try {
                while ((len = in.read(data)) != -1) {
                    byte[] bytes = Arrays.copyOf(data, len);
                    inOutData = addAll(inOutData, bytes);
                }
                return inOutData;
            } finally {
                // Once opened, the stream is closed on every path; an IOException from reading or
                // closing is logged and gives null.
                in.close();
            }
        } catch (IOException e) {
            log.error(e, "文件路径{}不存在", imgPath);
            return null;
        }
    }

    /**
     * 读取本地文件的内容
     *
     * @param file 文件
     */
    public static byte[] getDataFromFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (IOException e) {
            log.error(e, "文件获取异常");
        }

        if (in == null) {
            log.error("文件路径{}不存在", file);
            return null;
        }
        byte[] data = new byte[51200];
        byte[] inOutData = new byte[0];
        int len = -1;
        try {
            try {
                while ((len = in.read(data)) != -1) {
                    byte[] bytes = Arrays.copyOf(data, len);
                    inOutData = addAll(inOutData, bytes);
                }
                return inOutData;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            log.error(e, "文件路径{}不存在", file);
            return null;
        }
    }


    /**
     * Joins two arrays into a new one; if one side is null the result is a copy of the other, and
     * two nulls give null.
     */
    private static byte[] addAll(byte[] array1, byte[] array2) {
        if (array1 == null) {
            return clone(array2);
        } else if (array2 == null) {
            return clone(array1);
        } else {
            byte[] joinedArray = new byte[array1.length + array2.length];
            System.arraycopy(array1, 0, joinedArray, 0, array1.length);
            System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);

            return joinedArray;
        }
    }

    private static byte[] clone(byte[] array)
    {
        if (array == null)
        {
            return null;
        }
        return array.clone();
    }

    /**
     * Returns the stream unread, or null if it could not be opened; the caller owns it and must
     * close it.
     */
    public static InputStream getVideoIS(String videoPath) {
        InputStream in = null;
        try {
            in = FileUtil.downloadFile(videoPath);
        } catch (IOException e) {
            log.error(e, "文件获取异常");
        }

        if (in == null) {
            log.error("文件路径{}不存在", videoPath);
        }
        return in;
    }
}

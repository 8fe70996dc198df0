/*
 * Appends debug text lines to one file at the root of external storage and can delete that file.
 * The path is built once in the constructor from getSDPath, so addTextDebug and delFile act on the
 * same file for the life of the object.
 */
package com.dravitro.outdoor;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 获取log日志
 */

public class AddAndReadDebug {
    String fileName = "";
    Context context;


    public AddAndReadDebug(Context context) {
        fileName = getSDPath() + "/landavio.txt";
        this.context = context;
    }

    /**
     * 存入文件
     */
    public void addTextDebug(String debug) {
        // The file is opened in append mode on every call and closed in finally, so each call adds
        // one line. Any failure is only printed, so the caller never learns whether the write
        // happened.
        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(fileName, true)));
            buf.write(debug + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除log文件
     */
    public void delFile() {
        File file = new File(fileName);
        // Deletes only a regular file, so a directory at this path is left alone.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     * 获取SD卡路径
     */

    public String getSDPath() {
        // Returns the external storage root only while the storage is mounted for reading and
        // writing; in any other state the result is null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

}

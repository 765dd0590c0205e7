/*
 * Helpers for files kept under an app-private "qcr" directory inside the internal files directory.
 * saveBytes and fileExists build the path from folder and file name, and saveBytes first creates
 * the parent directories and the empty file through createFile.
 */
package com.talbevio.news.common.utils;

import android.util.Log;

import com.talbevio.news.MyApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写操作帮助类。
 */
public class FileUtils {

    /**
     * 检测文件是否存在，若不存在，则创建文件
     */
    public static boolean createFile(File file) {
        boolean result = false;
        if (file != null) {
            // Parent directories must exist before createNewFile, or it throws IOException.
            mkdirsForFile(file);
            if (!file.exists()) {// 检测文件是否存在
                try {
                    // Returns false when the file already existed, so false does not by itself
                    // mean failure.
                    result = file.createNewFile();
                } catch (IOException e) {
                    Log.e("FileUtils.createFile", file.getAbsolutePath() + "创建失败！", e);
                }
            }
        }
        return result;
    }

    /**
     * 创建文件的所有父目录
     */
    public static boolean mkdirsForFile(File file) {
        boolean result = false;
        if (file != null) {
            File parent = file.getParentFile();
            if (parent != null) {
                // mkdirs also returns false when the directories already exist.
                result = parent.mkdirs();
            }
        }
        return result;
    }

    /**
     * 将字节数据保存到应用目录下的文件
     */
    public static void saveBytes(byte[] bytes, String folder, String fileName) {
        try {
            String directory = getAppDirectory() + File.separator + folder + File.separator;
            String filePath = directory + fileName;
            File file = new File(filePath);
            FileUtils.createFile(file);
            // Opening FileOutputStream without append truncates any existing file, so each save
            // replaces the previous content.
            BufferedOutputStream write = new BufferedOutputStream(new FileOutputStream(file));
            write.write(bytes);
            write.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定路径文件夹下的所有文件
     */
    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    public static void deleteRecursively(File file) {//递归删除所有文件
        // Only directories are processed; a plain file path, or a path that does not exist, is
        // ignored.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }

        // Files are deleted at every depth, but no directory is removed, so the folder tree itself
        // remains empty afterwards.
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                child.delete();// 删除所有文件
            } else if (child.isDirectory()) {
                deleteRecursively(child);// 递归删除子文件夹中的文件
            }
        }
    }

    /**
     * 确定文件存储存放路径
     */
    public static String getAppDirectory() {
        // Relies on MyApp.getContext() being available, so this must not run before the
        // application context is set.
        return MyApp.getContext().getFilesDir() + File.separator + "qcr";
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String folder, String fileName) {
        String directory = getAppDirectory() + File.separator + folder + File.separator;
        String filePath = directory + fileName;
        File file = new File(filePath);
        return file.exists();
    }
}

package com.utils;

import java.io.File;

/**
 * The cache folders' size and clearing.
 */
public class FileUtils {
	public static long getFileLen(File file) {
		if (file == null || !file.exists()) return 0;
		if (file.isFile()) return file.length();
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) size += getFileLen(child);
		}
		return size;
	}

	/** Deletes what the folder holds and keeps the folder. */
	public static void delFilesFromPath(File path) {
		File[] children = path == null ? null : path.listFiles();
		if (children == null) return;
		for (File child : children) {
			delFilesFromPath(child);
			child.delete();
		}
	}

	/** A byte count as text: B, KB or MB. */
	public static String size(long size) {
		if (size < 1024) return size + "B";
		if (size < 1024 * 1024) return String.format("%.2fKB", size / 1024.0);
		return String.format("%.2fMB", size / 1024.0 / 1024.0);
	}
}

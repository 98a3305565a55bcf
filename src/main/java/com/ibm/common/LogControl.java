/*
 * Starts a file log through one static native method that has no Java body.
 */
package com.ibm.common;

public class LogControl {

	public static native void InitFileLog(int log_id, String file_name, long max_size, long max_files);
}

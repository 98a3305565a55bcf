/*
 * Loads the GDAJNI native library when the class is first initialized, then registers three
 * numbered log files through LogControl.
 */
package com.ibm.common;

import java.util.logging.Logger;

public class DllLoaderClass {
	private static Logger m_log = Logger.getLogger(DllLoaderClass.class
			.getName());

	// Loads the native library and sets up its log files.
	static {
		try {
			String dllName = "GDAJNI";
			System.loadLibrary(dllName);
			System.out.println(dllName + " DLL Loaded...");
			// Initializes LogControl before its InitFileLog calls; this is the only step that can
			// throw ClassNotFoundException.
			Class.forName("com.ibm.common.LogControl");
			LogControl.InitFileLog(0, "GDAJNI_LOG.log", 10485760L, 7L);
			LogControl.InitFileLog(1, "UIBStandard.log", 10485760L, 7L);
			LogControl.InitFileLog(2, "UIBError.log", 10485760L, 7L);
		} catch (UnsatisfiedLinkError ule) {
			m_log.severe("GDAJNI DLL Load Failed" + ule);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Checks that creating the first ExtendedGDAObject also creates GDAJNI_LOG.log, UIBStandard.log
 * and UIBError.log in the working directory.
 */
package com.ibm.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.ibm.GDAExtensions.ExtendedGDAObject;

public class DllLoaderClassTest {

	@Test
	public void firstUseLoadsTheLibraryAndSetsUpItsLogs() throws Exception {
		assertNotNull(ExtendedGDAObject.getInstance("localhost", "CHANNEL", "QMGR", "loader", "GDA"));
		for (String log : new String[] { "GDAJNI_LOG.log", "UIBStandard.log", "UIBError.log" })
			assertTrue(log, new File(log).exists());
	}
}

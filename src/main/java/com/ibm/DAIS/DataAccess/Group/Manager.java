/*
 * Holds a native pointer, 0 by default; the class exposes nothing else.
 */
package com.ibm.DAIS.DataAccess.Group;

public class Manager {

	private long mgrPtr = 0;

	public Manager(long ptr) {
		this.mgrPtr = ptr;
	}
}

/*
 * Wraps a native home handle and turns the handle from the native create call into a Manager,
 * returning null when either handle is 0.
 */
package com.ibm.DAIS.DataAccess.Group;

public class Home {

	private long homePtr = 0;

	private native long _create_group(long d_ptr, State group_state, long revised_update_rate);

	public Home(long ptr) {
		this.homePtr = ptr;
	}

	public Manager create_group(State group_state, long revised_update_rate) {

		if (this.homePtr != 0) {
			long mgrPtr = 0;
			mgrPtr = this._create_group(homePtr, group_state, revised_update_rate);
			if (mgrPtr != 0) {
				return new Manager(mgrPtr);
			}
		}

		return null;

	}

}

package com.ibm.DAIS.HDA;

/**
 * Java handle for a native historical data access session. Hands out its homes through native
 * calls; each gives null when sessPtr is 0 or the native call yields no home.
 */
public class Session {

	private long sessPtr = 0;

	private native long _get_value_io_home(long sPtr);

	private native long _get_group_home(long sPtr);

	public Session(long ptr) {
		this.sessPtr = ptr;
	}

	public com.ibm.DAIS.HDA.ValueIO.Home get_value_io_home() {
		if (this.sessPtr != 0) {
			long hPtr = this._get_value_io_home(sessPtr);
			if (hPtr != 0)
				return new com.ibm.DAIS.HDA.ValueIO.Home(hPtr);
		}
		return null;
	}

	public com.ibm.DAIS.DataAccess.Group.Home get_group_home() {
		if (this.sessPtr != 0) {
			long hPtr = this._get_group_home(sessPtr);
			if (hPtr != 0)
				return new com.ibm.DAIS.DataAccess.Group.Home(hPtr);
		}
		return null;
	}
}

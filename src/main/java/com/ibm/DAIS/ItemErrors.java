package com.ibm.DAIS;

public class ItemErrors {

	/** The error code of each item handle. */
	public long[] items;

	public int[] codes;

	public ItemErrors(long[] items, int[] codes) {
		this.items = items;
		this.codes = codes;
	}
}

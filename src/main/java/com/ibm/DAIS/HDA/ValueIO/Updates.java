package com.ibm.DAIS.HDA.ValueIO;

public class Updates {

	/** One row for each index: the value of an item at a time. */
	public long[] items;

	public long[] times;

	public double[] values;

	public Updates(long[] items, long[] times, double[] values) {
		this.items = items;
		this.times = times;
		this.values = values;
	}
}

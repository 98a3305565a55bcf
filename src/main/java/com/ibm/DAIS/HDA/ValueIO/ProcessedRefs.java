/*
 * Pairs each item handle with an aggregate code by index; the codes are AVERAGE 0, MINIMUM 1 and
 * MAXIMUM 2.
 */
package com.ibm.DAIS.HDA.ValueIO;

public class ProcessedRefs {

	public static final int AVERAGE = 0;

	public static final int MINIMUM = 1;

	public static final int MAXIMUM = 2;

	/** The aggregate to read of each item. */
	public long[] items;

	public int[] aggregates;

	public ProcessedRefs(long[] items, int[] aggregates) {
		this.items = items;
		this.aggregates = aggregates;
	}
}

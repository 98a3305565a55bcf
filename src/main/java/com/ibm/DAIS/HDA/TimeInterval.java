package com.ibm.DAIS.HDA;

public class TimeInterval {

	/** Both ends are within the interval. */
	public long start;

	public long end;

	public TimeInterval(long start, long end) {
		this.start = start;
		this.end = end;
	}
}

package com.ibm.DAIS.HDA.ValueIO;

public class TimeSeries {

	/** The times and values of each item asked for, in the order asked. */
	public long[][] times;

	public double[][] values;

	public TimeSeries(long[][] times, double[][] values) {
		this.times = times;
		this.values = values;
	}
}

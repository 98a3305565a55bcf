package com.ibm.DAIS.HDA.ValueIO;

public class TimeSeries {
}

package com.ibm.DAIS.HDA;

public class TimeInterval {
}

package com.ibm.GDAEvents;

public interface Callback {
}

/*
 * Receives a model version; the tests expect each new version here.
 */
package com.ibm.GDAEvents;

public interface Callback {

	void model_changed(long version);
}

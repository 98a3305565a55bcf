/*
 * Registers a version callback and reports the current model version.
 */
package com.ibm.GDAEvents;

public interface EventService {

	void callback(Callback callback);

	long current_version();
}

/*
 * Called with a reason when a client's connection drops.
 */
package com.ibm.UIB;

public interface ClientConnErrorHandler {

	void OnConnError(String reason);
}

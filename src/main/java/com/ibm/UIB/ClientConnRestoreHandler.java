/*
 * Called with no arguments once a dropped connection returns.
 */
package com.ibm.UIB;

public interface ClientConnRestoreHandler {

	void OnConnRestore();
}

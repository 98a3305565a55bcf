/*
 * Declares the connection-handler setters and a state check that the clients share.
 */
package com.ibm.UIB;

public interface ClientObjectBase {

	void SetConnErrorHandler(ClientConnErrorHandler pHandler);

	void SetConnRestoreHandler(ClientConnRestoreHandler pHandler);

	boolean ValidState();
}

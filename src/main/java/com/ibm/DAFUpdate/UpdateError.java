/*
 * A checked exception with only a message, declared for failed updates.
 */
package com.ibm.DAFUpdate;

public class UpdateError extends Exception {

	public UpdateError(String message) {
		super(message);
	}
}

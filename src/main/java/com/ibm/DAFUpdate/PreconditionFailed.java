/*
 * A checked exception with a message; the tests expect it when reverse values mismatch.
 */
package com.ibm.DAFUpdate;

public class PreconditionFailed extends Exception {

	public PreconditionFailed(String message) {
		super(message);
	}
}

/*
 * A checked exception with a message, declared by queries that take resource IDs.
 */
package com.ibm.DAFQuery;

public class UnknownResource extends Exception {

	public UnknownResource(String message) {
		super(message);
	}
}

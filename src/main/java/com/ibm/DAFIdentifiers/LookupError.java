/*
 * A checked exception with only a message, declared by both ResourceIDService lookups.
 */
package com.ibm.DAFIdentifiers;

public class LookupError extends Exception {

	public LookupError(String message) {
		super(message);
	}
}

/*
 * A checked exception with a message; the tests expect it for repeated session user data.
 */
package com.ibm.DAIS;

public class DuplicateName extends Exception {

	public DuplicateName(String message) {
		super(message);
	}
}

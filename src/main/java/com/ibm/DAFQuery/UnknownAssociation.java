/*
 * A checked exception with a message, declared by queries that follow an association.
 */
package com.ibm.DAFQuery;

public class UnknownAssociation extends Exception {

	public UnknownAssociation(String message) {
		super(message);
	}
}

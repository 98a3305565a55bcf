/*
 * A checked exception with only a message, declared by the query services.
 */
package com.ibm.DAFQuery;

public class QueryError extends Exception {

	public QueryError(String message) {
		super(message);
	}
}

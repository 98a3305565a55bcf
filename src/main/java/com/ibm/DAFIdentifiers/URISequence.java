/*
 * Wraps an array of URI strings for ID lookups.
 */
package com.ibm.DAFIdentifiers;

public class URISequence {

	public String[] uris;

	public URISequence(String[] uris) {
		this.uris = uris;
	}
}

/*
 * Identifies a resource by a container number and a fragment number.
 */
package com.ibm.DAFIdentifiers;

public class ResourceID {

	public long container;

	public long fragment;

	public ResourceID(long container, long fragment) {
		this.container = container;
		this.fragment = fragment;
	}
}

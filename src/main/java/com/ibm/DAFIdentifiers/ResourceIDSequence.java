/*
 * Wraps an array of resource IDs that is passed as an argument or returned.
 */
package com.ibm.DAFIdentifiers;

public class ResourceIDSequence {

	public ResourceID[] ids;

	public ResourceIDSequence(ResourceID[] ids) {
		this.ids = ids;
	}
}

/*
 * A filter made of one property and the value it must equal.
 */
package com.ibm.GDAFilteredQuery;

import com.ibm.DAFIdentifiers.ResourceID;

public class FilterNode {

	public ResourceID property;

	public Object value;

	public FilterNode(ResourceID property, Object value) {
		this.property = property;
		this.value = value;
	}
}

/*
 * Holds one resource's ID with parallel arrays, in which values[i] belongs to properties[i].
 */
package com.ibm.DAFDescriptions;

import com.ibm.DAFIdentifiers.ResourceID;

public class ResourceDescription {

	public ResourceID id;

	public ResourceID[] properties;

	public Object[] values;

	public ResourceDescription(ResourceID id, ResourceID[] properties, Object[] values) {
		this.id = id;
		this.properties = properties;
		this.values = values;
	}
}

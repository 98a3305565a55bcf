/*
 * Describes one update: the forward descriptions hold the values to write, and the reverse
 * descriptions hold the current values they replace. The example passes an empty reverse array.
 */
package com.ibm.DAFUpdate;

import com.ibm.DAFDescriptions.ResourceDescription;

public class DifferenceModel {

	public ResourceDescription[] forward_descriptions;

	public ResourceDescription[] reverse_descriptions;

	public DifferenceModel(ResourceDescription[] forward_descriptions, ResourceDescription[] reverse_descriptions) {
		this.forward_descriptions = forward_descriptions;
		this.reverse_descriptions = reverse_descriptions;
	}
}

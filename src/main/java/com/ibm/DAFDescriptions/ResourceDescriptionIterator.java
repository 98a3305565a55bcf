package com.ibm.DAFDescriptions;

import java.util.Arrays;

public class ResourceDescriptionIterator {

	public ResourceDescription[] descriptions;

	public int position = 0;

	public ResourceDescriptionIterator(ResourceDescription[] descriptions) {
		this.descriptions = descriptions;
	}

	/** The next n descriptions, fewer at the end, none after it. */
	public ResourceDescription[] next_n(int n) {
		int end = Math.min(position + n, descriptions.length);
		ResourceDescription[] out = Arrays.copyOfRange(descriptions, position, end);
		position = end;
		return out;
	}
}

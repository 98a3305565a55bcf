package com.ibm.GDAExtendedQuery;

import java.util.Arrays;

import com.ibm.DAFDescriptions.ResourceDescription;

public class ResourceDescriptionSequenceIterator {

	public ResourceDescription[][] rows;

	public int position = 0;

	public ResourceDescriptionSequenceIterator(ResourceDescription[][] rows) {
		this.rows = rows;
	}

	/** The next n rows, fewer at the end, none after it. */
	public ResourceDescription[][] next_n(int n) {
		int end = Math.min(position + n, rows.length);
		ResourceDescription[][] out = Arrays.copyOfRange(rows, position, end);
		position = end;
		return out;
	}
}

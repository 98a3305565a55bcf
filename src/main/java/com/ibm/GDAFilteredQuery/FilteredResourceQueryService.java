/*
 * Runs extent and related-resource queries that keep only the resources passing a FilterNode. As
 * the tests show, a filter that matches nothing gives an empty batch, not an error.
 */
package com.ibm.GDAFilteredQuery;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;

public interface FilteredResourceQueryService {

	ResourceDescriptionIterator get_filtered_extent_values(ResourceIDSequence props, ResourceID extent, FilterNode filter) throws UnknownResource, QueryError;

	ResourceDescriptionIterator get_filtered_related_values(ResourceIDSequence props, Association association, ResourceID source, FilterNode filter) throws UnknownResource, QueryError;
}

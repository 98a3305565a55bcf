/*
 * Reads property values in three ways: from one resource, across an extent, or from the resources
 * that an association relates to a source. The last two return an iterator that is read in batches
 * through next_n.
 */
package com.ibm.DAFQuery;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;

public interface ResourceQueryService {

	ResourceDescription get_values(ResourceID id, ResourceIDSequence props) throws QueryError, UnknownResource;

	ResourceDescriptionIterator get_extent_values(ResourceIDSequence props, ResourceID extent) throws QueryError, UnknownResource;

	ResourceDescriptionIterator get_related_values(ResourceIDSequence relative, Association assoc, ResourceID source) throws QueryError, UnknownAssociation, UnknownResource;
}

/*
 * Offers two multi-step queries. The descendent query starts at the sources and follows the path
 * one association per step, then describes each resource it reaches with the absolute and relative
 * properties. The join query returns rows: each row starts with a resource that passes the filter,
 * followed by what each join reaches.
 */
package com.ibm.GDAExtendedQuery;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFQuery.AssociationSequence;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.GDAFilteredQuery.FilterNode;

public interface ExtendedResourceQueryService {

	ResourceDescriptionIterator get_descendent_values(ResourceIDSequence properties_abs, AssociationSequence path, ResourceIDSequence sources, AssociationSequence properties_rel)
			throws QueryError, UnknownAssociation, UnknownResource;

	ResourceDescriptionSequenceIterator get_join_values(JoinSequence joins, FilterNode filter) throws UnknownResource, UnknownAssociation, QueryError;
}

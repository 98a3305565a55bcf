/*
 * Maps URIs to resource IDs and back, failing with LookupError.
 */
package com.ibm.DAFIdentifiers;

public interface ResourceIDService {

	ResourceIDSequence get_resource_ids(URISequence uris) throws LookupError;

	URISequence get_uris(ResourceIDSequence ids) throws LookupError;
}

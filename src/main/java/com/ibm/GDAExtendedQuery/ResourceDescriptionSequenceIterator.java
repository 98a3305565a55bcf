package com.ibm.GDAExtendedQuery;

public class ResourceDescriptionSequenceIterator {
}

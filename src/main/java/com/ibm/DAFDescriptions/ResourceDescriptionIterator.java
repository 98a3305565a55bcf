package com.ibm.DAFDescriptions;

public class ResourceDescriptionIterator {
}

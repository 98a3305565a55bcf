package com.ibm.DAFIdentifiers;

public class ResourceIDSequence {
}

package com.ibm.DAFIdentifiers;

public class URISequence {
}

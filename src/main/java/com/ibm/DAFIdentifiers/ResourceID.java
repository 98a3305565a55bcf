package com.ibm.DAFIdentifiers;

public class ResourceID {
}

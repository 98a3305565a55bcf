package com.ibm.DAFDescriptions;

public class ResourceDescription {
}

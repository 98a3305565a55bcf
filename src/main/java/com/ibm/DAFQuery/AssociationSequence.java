package com.ibm.DAFQuery;

public class AssociationSequence {
}

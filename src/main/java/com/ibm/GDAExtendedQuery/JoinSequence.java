package com.ibm.GDAExtendedQuery;

public class JoinSequence {
}

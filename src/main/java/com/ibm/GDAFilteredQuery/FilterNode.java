package com.ibm.GDAFilteredQuery;

public class FilterNode {
}

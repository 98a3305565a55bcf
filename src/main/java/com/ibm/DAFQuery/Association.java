package com.ibm.DAFQuery;

public class Association {
}

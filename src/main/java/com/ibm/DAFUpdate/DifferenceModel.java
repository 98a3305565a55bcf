package com.ibm.DAFUpdate;

public class DifferenceModel {
}

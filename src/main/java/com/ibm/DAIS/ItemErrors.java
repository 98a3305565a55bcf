package com.ibm.DAIS;

public class ItemErrors {
}

package com.ibm.DAIS.DataAccess.Group;

public class State {
}

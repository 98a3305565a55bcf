package com.ibm.UIB;

public interface ClientConnErrorHandler {
}

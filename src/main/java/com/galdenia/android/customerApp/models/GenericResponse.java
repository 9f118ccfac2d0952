package com.galdenia.android.customerApp.models;

/** A server answer that carries only a message. */
public class GenericResponse {
    public String Message;
}

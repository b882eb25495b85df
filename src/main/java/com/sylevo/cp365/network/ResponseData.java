/*
 * Two public string fields and nothing else; no parsing of content happens here.
 */
package com.sylevo.cp365.network;

/**
 * A reply whose content the caller parses by its type.
 */
public class ResponseData {

    public String type;
    public String content;
}

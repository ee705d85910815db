package com.dorroro.privacy;

/**
 * What WebviewActivity opens.
 */
public class WebviewParams {
    public String url;
}

/*
 * Holds the hot-patch answer, with both fields kept as strings.
 */
package com.sylevo.cp365.caibodata;

/**
 * The server's current hot patch: its version and where to download it (empty: no patch).
 */
public class ApatchData {

    public String version;
    public String downLoad_url;
}

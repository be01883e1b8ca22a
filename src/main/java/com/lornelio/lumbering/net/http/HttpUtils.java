package com.lornelio.lumbering.net.http;

/**
 * The HTTP helper that comment/MyHttpManager holds; nothing calls it beyond its creation.
 */
public class HttpUtils {
}

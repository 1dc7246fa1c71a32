/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * GraphResponse, passed with the answer of a Graph request.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}

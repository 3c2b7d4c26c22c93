/*
 * Stand-in for the Facebook SDK's GraphResponse, written for this project: the response that
 * comes with a completed GraphRequest.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}

// Stand-in for the Facebook SDK for this app's build and runs: what a GraphRequest answered.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}

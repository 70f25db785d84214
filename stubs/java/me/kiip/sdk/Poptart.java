// Stand-in for the Kiip rewards SDK for this app's build and runs: no reward is ever offered, so
// no Poptart is ever handed out.
package me.kiip.sdk;

public class Poptart {
    private Poptart() {
    }
}

// Stand-in for the device-fingerprint SDK's holder of the codecs' compression steps (no registry
// serves the SDK): the codecs only touch it before each step, so it has no members.
package app.device;

public final class CodecSteps {
}

/*
 * Stand-in for the TortaFen platform SDK's publish type.
 */
package tortafen.octomobsdk.shared;

public enum PublishType {
    STANDALONE
}

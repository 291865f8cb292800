/*
 * Stand-in for the TortaFen platform SDK's sign-in state.
 */
package tortafen.octomobsdk.shared;

public enum LoginState {
    NONE, GUEST
}

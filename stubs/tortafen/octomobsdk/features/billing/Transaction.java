/*
 * Stand-in for the TortaFen platform SDK's purchase record.
 */
package tortafen.octomobsdk.features.billing;

public class Transaction {
}

/*
 * Stand-in for the TortaFen platform SDK's extra purchase data: one named value.
 */
package tortafen.octomobsdk.network.request.billing;

public class BillingTransitData {
    public final String key;
    public final String value;

    public BillingTransitData(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

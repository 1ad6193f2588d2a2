/*
 * Callback with one hook for a completed payment and one for a failed payment.
 */
package app.config;

public interface PaymentCallback {
    public  void onSuccess();
    public void onFailure();
}

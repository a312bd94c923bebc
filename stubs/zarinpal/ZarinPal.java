// Stand-in for the payment gateway (a billing service, not rebuilt): it answers unpaid, a status
// other than 100 and 101 and an empty reference, unless a test has set paid.
package zarinpal;

import anywheresoftware.b4a.BA;

public class ZarinPal {
    public static boolean paid;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Raises <event>_paymentresult(status, reference) once the gateway has answered. */
    public void StartPayment(String description) {
        String status = paid ? "100" : "-51";
        String reference = paid ? Long.toString(System.currentTimeMillis()) : "";
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_paymentresult", false, new Object[] {status, reference});
    }
}

/*
 * Holds the fixed endpoint strings used by the library's cart, shelf, collection and in-app
 * payment requests; all are compile-time constants.
 */
package android.wl.paidlib.constant;

/**
 * The store API addresses the library posts to.
 */
public final class Constant {
    public static final String addCartUrl = "https://api.epaper.example/v2/user/cart/add";
    public static final String cartUrl = "https://api.epaper.example/v2/user/cart/get";
    public static final String removeCartUrl = "https://api.epaper.example/v2/user/cart/remove";
    /**
     * This is the one address that ends with a slash, so anything joined onto it becomes a further
     * path segment.
     */
    public static final String userShelfApi = "https://api.epaper.example/v2/user/shelf/isissueexists/";
    public static final String publisherGroupCollectionUrl = "https://api.publisher.example/v2/digicase/group/publisher_group_id/";
    public static final String inAppInit = "https://api.publisher.example/v2/digicase/inapp/init";
    public static final String verifyPayment = "https://api.publisher.example/v2/digicase/inapp/verify";
    public static final String inAppCancel = "https://api.publisher.example/v2/digicase/inapp/cancel";

    /**
     * The private constructor stops other classes from creating an instance; only the static
     * fields are meant to be used.
     */
    private Constant() {
    }
}

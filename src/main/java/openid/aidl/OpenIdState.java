package openid.aidl;

/**
 * Set by OpenIdHelper.init: whether init ran and whether the device's OpenID service is there.
 */
public class OpenIdState {
    public static volatile boolean initialized;
    public static volatile boolean supported;
}

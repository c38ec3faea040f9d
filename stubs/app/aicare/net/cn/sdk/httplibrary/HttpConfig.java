// Stand-in for the aicare SDK's HTTP library configuration aicare.net.cn.sdk.httplibrary.HttpConfig
// (the SDK is not served): keeps the base URL of the vendor's registration service.
package aicare.net.cn.sdk.httplibrary;

public class HttpConfig {
    private static String baseUrl;

    public static void init(String url) {
        baseUrl = url;
    }
}

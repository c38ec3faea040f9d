// Stand-in for the aicare scale SDK's entry point aicare.net.cn.iweightlibrary.AIFitSDK (the SDK is not
// served): keeps the broadcast UUID the app's scales advertise.
package aicare.net.cn.iweightlibrary;

public class AIFitSDK {
    private static final AIFitSDK INSTANCE = new AIFitSDK();
    private String broadcastUuid;

    public static AIFitSDK getInstance() {
        return INSTANCE;
    }

    public void setAicareBroadcastUuid(String uuid) {
        broadcastUuid = uuid;
    }
}

/*
 * Connects three Camera2CameraInfo message channels to CameraInfoTask handlers. All three share
 * one host, and each gets its own index 0, 1 or 2.
 */
package unnamed;

/**
 * Registers the plugins' channel handlers on an engine that the host did not set up.
 */
public final class PluginRegistration {
    public static void registerPlugins(Engine engine) {
        CameraApiHost host = new CameraApiHost();
        EngineMessenger messenger = engine.executor.messenger;
        // Each channel name is this prefix followed by the method name, such as "getCameraId".
        String prefix = "dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.";
        messenger.setMessageHandler(prefix + "from", new CameraInfoTask(host, 0));
        messenger.setMessageHandler(prefix + "getCameraId", new CameraInfoTask(host, 1));
        messenger.setMessageHandler(prefix + "getCameraCharacteristic", new CameraInfoTask(host, 2));
    }
}

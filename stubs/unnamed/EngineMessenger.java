// Stand-in for the engine's messenger: it keeps one handler per channel name and, doing the UI's
// part, delivers method calls and messages to them. No codec: arguments are Java objects.
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EngineMessenger {
    public final Map<String, Object> handlers = new LinkedHashMap<>();

    public void setMessageHandler(String channel, ChannelMessageHandler handler) {
        handlers.put(channel, handler);
    }

    /** Delivers a method call as the UI would; an unknown channel answers notImplemented. */
    public void call(String channel, String method, Map<String, Object> arguments, PendingResult result) {
        Object handler = handlers.get(channel);
        // Calls reach only MethodCallListener handlers, unencoded; in Flutter all channel traffic
        // passes as encoded bytes through one binary handler per channel.
        if (handler instanceof MethodCallListener) {
            ((MethodCallListener) handler).onMethodCall(new ChannelCall(method, arguments), result);
        } else {
            result.notImplemented();
        }
    }

    /** Delivers a message as the UI would; an unknown channel replies null. */
    public void send(String channel, List<Object> message, ChannelReply reply) {
        Object handler = handlers.get(channel);
        if (handler instanceof ChannelMessageHandler) {
            ((ChannelMessageHandler) handler).handle(message, reply);
        } else {
            reply.send(null);
        }
    }
}

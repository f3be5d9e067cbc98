// Stand-in for the engine's message handler of a message channel.
package unnamed;

public interface ChannelMessageHandler {
    void handle(Object message, ChannelReply reply);
}

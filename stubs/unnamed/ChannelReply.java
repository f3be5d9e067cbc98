// Stand-in for the engine's reply to a channel message.
package unnamed;

public interface ChannelReply {
    void send(Object reply);
}

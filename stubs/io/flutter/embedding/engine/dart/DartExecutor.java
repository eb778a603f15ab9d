/*
 * Stand-in for the Flutter engine's DartExecutor: a BinaryMessenger that routes messages by
 * channel name between the platform's handlers and a Dart side, which a test or the start command
 * plays. Until one is set, the Dart side prints what it receives.
 */
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    /** The Dart end of every channel. */
    public interface DartSide {
        void onMessage(String channel, Object message, BinaryReply reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    private DartSide dartSide = (channel, message, reply) -> System.out.println("dart <- " + channel + ": " + message);

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    /** Platform to Dart. */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        dartSide.onMessage(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Dart to platform; a channel with no handler answers null, as the engine does. */
    public void sendFromDart(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }
}

/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry here serves: only the
 * members that Core.Sms and the emulator's sms connection call.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/** A connection that sends messages to the address it was opened with. */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}

/*
 * Stand-in for the emulator's "sms" connection, which Connector.open("sms://...") looks up by this
 * name; microemu-jsr-120, which would bring it, is not served. Premium SMS is billing: this
 * stand-in answers unpaid and every send fails, unless a test's own call to accept(true) lets
 * sends through. It keeps the address and text of the last send it was asked for.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private static boolean accepting;
    public static String lastAddress;
    public static String lastText;
    private String address;

    /** For tests only: whether sends go through. */
    public static void accept(final boolean accepting) {
        Connection.accepting = accepting;
    }

    public javax.microedition.io.Connection open(final String name) {
        final Connection connection = new Connection();
        connection.address = name;
        return connection;
    }

    public Message newMessage(final String type) {
        return new TextMessage() {
            private String text;

            public void setPayloadText(final String text) {
                this.text = text;
            }

            public String getPayloadText() {
                return this.text;
            }
        };
    }

    public void send(final Message message) throws IOException {
        Connection.lastAddress = this.address;
        Connection.lastText = ((TextMessage) message).getPayloadText();
        if (!Connection.accepting) {
            throw new IOException("Unpaid: this stand-in sends no premium SMS");
        }
    }

    public void close() {
    }
}

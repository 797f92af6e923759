package Core;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/** Sends a text SMS through the Wireless Messaging API, off the frame thread. */
public final class Sms {

    /** True while a send is under way. */
    public static boolean busy;

    /** Sends text to number, then runs sent or failed in step with the frames; one send at a time. */
    public static void send(final String text, final String number, final Runnable sent, final Runnable failed) {
        if (Sms.busy) {
            return;
        }
        Sms.busy = true;
        new Thread() {
            public void run() {
                boolean ok = false;
                try {
                    final MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
                    try {
                        final TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                        message.setPayloadText(text);
                        connection.send(message);
                        ok = true;
                    } finally {
                        connection.close();
                    }
                } catch (Exception ex) {
                    System.out.println("SMS not sent: " + ex);
                }
                synchronized (GameCanvas.session) {
                    Sms.busy = false;
                    (ok ? sent : failed).run();
                }
            }
        }.start();
    }
}
